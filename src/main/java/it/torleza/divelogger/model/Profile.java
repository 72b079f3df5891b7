/*
 * Holds the current profile's algorithm settings, dive settings, equipment and mix table in static
 * fields, reached through static getters and setters.
 */
package it.torleza.divelogger.model;

public class Profile {

    private static Profile instance;

    /**
     * The constructor fills the static algorithmSettings, so a setAlgorithmSettings call made
     * before the first getInstance is overwritten by it.
     */
    private Profile() {
        algorithmSettings = new AlgorithmSettings();
    }

    /**
     * Creates the shared Profile on the first call, which gives algorithmSettings its value.
     */
    public static Profile getInstance() {
        if (instance == null) {
            instance = new Profile();
        }
        return instance;
    }
    private static AlgorithmSettings algorithmSettings;
    /**
     * These three stay null until their setters are called; nothing here creates them.
     */
    private static DiveSettings diveSettings;
    private static Equipment equipment;
    private static MixTable mixTable;

    /**
     * Returns null until getInstance has run or a setter has supplied a value.
     */
    public static AlgorithmSettings getAlgorithmSettings() {
        return algorithmSettings;
    }

    public static void setAlgorithmSettings(AlgorithmSettings aAlgorithmSettings) {
        algorithmSettings = aAlgorithmSettings;
    }

    public static DiveSettings getDiveSettings() {
        return diveSettings;
    }

    public static void setDiveSettings(DiveSettings aDiveSettings) {
        diveSettings = aDiveSettings;
    }

    public static Equipment getEquipment() {
        return equipment;
    }

    public static void setEquipment(Equipment aEquipment) {
        equipment = aEquipment;
    }

    public static MixTable getMixTable() {
        return mixTable;
    }

    public static void setMixTable(MixTable aMixTable) {
        mixTable = aMixTable;
    }
}
