/*
 * Follows the text output of a firmware flashing tool line by line. It checks that the first five
 * lines match an expected header, keeps the last percentage seen, and switches to COMPLETED on the
 * success line.
 */
package it.torleza.divelogger.controller;

class FirmwareUpdate {

    private int lineIndex = 0;
    
    public int state = START;
    public static final int COMPLETED = 2;
    public static final int ERROR = 3;
    public static final int PROCESSING = 1;
    public static final int START = 0;
    public String percentuale = "";

    public FirmwareUpdate() {
        state = START;
    }

    /**
     * 
     * @param line
     * @return false quando va male
     */
    public boolean process(String line) {
        boolean status = true;
        if (line.trim().equals("Target updated successfully.")) {
            state = COMPLETED;
            return true;
        }
        switch (lineIndex) {
            case 0:
                state = PROCESSING;
                status = line.trim().equals("");
                lineIndex++;
                break;
            case 1:
                status = line.trim().equals("");
                lineIndex++;
                break;
            case 2:
                status = line.trim().equals("");
                lineIndex++;
                break;
            case 3:
                if (line.contains("opened")) {
                    status = true;
                } else {
                    status = false;
                }
                lineIndex++;
                break;
            case 4:
                status = line.trim().equals("Syncing with the TorleZa device...");
                lineIndex++;
                break;

        }
        // Expects the percentage as the second space-separated token, e.g. "Writing 42% done"
        // stores "42%".
        if (line.contains("%")) {
            String[] s = line.split(" ");
            percentuale = s[1];
        }

        return status;
    }

    public int getPercentuale() {
        // Strips "%" and parses, so "42%" gives 42; empty or unparsable text gives 0.
        if (percentuale.equals("")) {
            return 0;
        } else {
            try {
                return Integer.parseInt(percentuale.trim().replace("%", ""));
            } catch (Throwable t) {
                return 0;
            }
        }
    }
}
