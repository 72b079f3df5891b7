/*
 * Holds a segment start, a segment end and a current position as plain ints with accessors;
 * nothing checks that current lies between start and end.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;

public class RangeFM extends Modello implements Serializable {
    private int segmentStart;
    private int segmentEnd;
    private int current;

    /**
     * Accessor names keep the underscore form segment_start and segment_end.
     */
    public int getSegment_start() {
        return segmentStart;
    }

    public void setSegment_start(int segment_start) {
        this.segmentStart = segment_start;
    }

    public int getSegment_end() {
        return segmentEnd;
    }

    public void setSegment_end(int segment_end) {
        this.segmentEnd = segment_end;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
