/*
 * Holds a fixed table of twelve gas mixes, each an oxygen and a helium percentage plus a status
 * code, with defaults set in the constructor. Slot 1 starts with status MIX_ACT and 21% oxygen,
 * and every other slot starts with MIX_DIS. Callers read slots by index, may replace any slot
 * except 0, 1 and 11, and call validate to get a text report of bad percentages.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;

public class MixTable extends Modello implements Serializable {

    /**
     * Inner, not static, class: a Mix can only be made from an existing MixTable, as in table.new
     * Mix(). Its fields start at 0 and are not range-checked here; validate does that.
     */
    public class Mix implements Serializable {

        public static final int MIX_ACT = -1;
        public static final int MIX_DIS = 1;
        public static final int MIX_EN = 2;
        public static final int MIX_CCR = 3;
        public static final int MIX_SCR = 4;
        private int status;
        private int o2Percent;
        private int hePercent;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getO2Percent() {
            return o2Percent;
        }

        public void setO2Percent(int o2Percent) {
            this.o2Percent = o2Percent;
        }

        public int getHePercent() {
            return hePercent;
        }

        public void setHePercent(int hePercent) {
            this.hePercent = hePercent;
        }
    }
    private int user = 255;
    private String userString = "255";
    private Mix[] table;

    public MixTable() {
        // The length of 12 fixes getSize and the valid indexes 0 to 11, and every slot is filled
        // below, so none starts null.
        table = new Mix[12];

        Mix mix0 = new Mix();
        mix0.setStatus(Mix.MIX_DIS);
        mix0.setO2Percent(95);
        mix0.setHePercent(0);
        table[0] = mix0;

        Mix mix1 = new Mix();
        mix1.setStatus(Mix.MIX_ACT);
        mix1.setO2Percent(21);
        mix1.setHePercent(0);
        table[1] = mix1;

        Mix mix2 = new Mix();
        mix2.setStatus(Mix.MIX_DIS);
        mix2.setO2Percent(50);
        mix2.setHePercent(0);
        table[2] = mix2;

        Mix mix3 = new Mix();
        mix3.setStatus(Mix.MIX_DIS);
        mix3.setO2Percent(36);
        mix3.setHePercent(0);
        table[3] = mix3;

        Mix mix4 = new Mix();
        mix4.setStatus(Mix.MIX_DIS);
        mix4.setO2Percent(32);
        mix4.setHePercent(0);
        table[4] = mix4;

        Mix mix5 = new Mix();
        mix5.setStatus(Mix.MIX_DIS);
        mix5.setO2Percent(18);
        mix5.setHePercent(45);
        table[5] = mix5;

        Mix mix6 = new Mix();
        mix6.setStatus(Mix.MIX_DIS);
        mix6.setO2Percent(17);
        mix6.setHePercent(50);
        table[6] = mix6;

        Mix mix7 = new Mix();
        mix7.setStatus(Mix.MIX_DIS);
        mix7.setO2Percent(15);
        mix7.setHePercent(55);
        table[7] = mix7;

        Mix mix8 = new Mix();
        mix8.setStatus(Mix.MIX_DIS);
        mix8.setO2Percent(15);
        mix8.setHePercent(70);
        table[8] = mix8;

        Mix mix9 = new Mix();
        mix9.setStatus(Mix.MIX_DIS);
        mix9.setO2Percent(10);
        mix9.setHePercent(50);
        table[9] = mix9;

        Mix mix10 = new Mix();
        mix10.setStatus(Mix.MIX_DIS);
        mix10.setO2Percent(10);
        mix10.setHePercent(70);
        table[10] = mix10;

        Mix mix11 = new Mix();
        mix11.setStatus(Mix.MIX_DIS);
        mix11.setO2Percent(10);
        mix11.setHePercent(60);
        table[11] = mix11;

    }

    /**
     * Returns the stored object itself, so changing its fields changes the table, locked slots
     * included; an index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    public Mix getMix(int index) {
        return table[index];
    }

    /**
     * Slots 0, 1 and 11 are locked: the call returns false and the table is unchanged. Any other
     * slot is replaced with no check on the mix, and an index outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean setMix(Mix mix, int index) {
        if (index != 0 && index != 1 && index != 11) {
            table[index] = mix;
            return true;
        } else {
            return false;
        }
    }

    public int getSize() {
        return table.length;
    }

    /**
     * Returns an empty string when every mix passes, otherwise one line per failed check with
     * gases numbered from 1. One mix can add up to three lines. For example, slot 4 set to 80%
     * oxygen and 30% helium passes both range checks but sums to 110, so it adds one line naming
     * the 5th gas.
     */
    public String validate() {
        String result = "";
        for (int i = 0; i < table.length; i++) {
            if (table[i].getO2Percent() < 0 || table[i].getO2Percent() > 100) {
                result = result + "Non è possibile settare il valore del " + (i + 1) + "° gas\n";
            }
            if (table[i].getHePercent() < 0 || table[i].getHePercent() > 100) {
                result = result + "Non è possibile settare il valore del " + (i + 1) + "° gas\n";
            }
            if (table[i].getO2Percent() + table[i].getHePercent() > 100) {
                result = result + "Non è possibile settare i valori del " + (i + 1) + "° gas\n";
            }
        }
        return result;
    }
}
