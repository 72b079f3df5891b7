/*
 * STAND-IN FOR THE DIVE COMPUTER, for trying DiveLogger without a device. It is not part of the
 * program and is not built with it.
 *
 * It opens the far end of a pseudo-terminal pair (start.sh makes the pair with socat; the program
 * opens the near end, /dev/ttyS77) and answers the program's serial requests the way a dive
 * computer does, from its own state: equipment version, memory range, dive headers and samples,
 * mix table, algorithm and dive settings, application register. What the Set* requests send is kept
 * and returned by the next Get* request. Nothing is saved when it stops.
 *
 * Run (single-file source program, JDK only):
 *   java DiveComputer.java DEVICE TYPE SERIAL FIRMWARE DIVES
 *     DEVICE   the far end of the pair (a file name)
 *     TYPE     equipment type, as Controller.EQUIPMENT_TYPE_*: 1 Furyo, 2 Orca, 3..11 iDive,
 *              34..37 IX3M (IX3M types use their own command bytes and layouts)
 *     SERIAL   serial number
 *     FIRMWARE version number as the device reports it, e.g. 10500012 (1.05.00, deco fw 12)
 *     DIVES    folder of the dive files it holds in its memory
 *
 * Frames, both ways: 0x55, L, CMD, body, CRC high, CRC low (L + 4 bytes in all). A request body
 * holds the parameters (L = 1 + their count). A reply echoes CMD; its body is the data and then
 * 0x06 (ACK) or 0x15 (NACK, reason code as the only data byte), L = data length + 2. The CRC is
 * CRC-16/CCITT (start 0xFFFF) over every byte before it. Multi-byte values are little-endian.
 *
 * Dive file: plain text, read in name order; the first file is segment 1. '#' starts a comment.
 *   start 2026-06-14 09:30          local date and time the dive starts
 *   18.5 21.0 o2=32 ndl=1200        one sample per line, 5 s apart: depth (m), temperature (°C),
 *                                   then any KEY=VALUE below, in the units of the sample layout.
 *   A value set on a line holds for the following lines until it is set again.
 * A file with no sample line holds a place in the range whose header is refused with NACK 95.
 * Keys (default): vbat battery cV (300), o2 / he active mix % (21 / 0), suggestedO2 / suggestedHe
 * (21 / 0), algorithm 0 Buhlmann 1 VPM 2 VPM+Buhlmann (0), gfHigh gfLow gfShape (90 80 50),
 * r0 (50), thresh (0), mode 0 OC 1 SCR 2 CCR 4 gauge (0), ppo2max mbar (1600), firstStop dm (0),
 * ndl s (5940), otu (0), cns (0), s1 s2 s3 ppO2 sensors cbar (0), t1..t16 tissue % (20).
 */

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiveComputer {

    /** Controller.startDate: the device counts its dive start times from here, in seconds. */
    static final long START_DATE_MS = 1199142000000L;
    static final int ACK = 0x06, NACK = 0x15;
    /** NACK reasons: 95 = no such dive or sample (the program skips it), others invented here. */
    static final int NACK_SKIP = 95, NACK_CRC = 0x50, NACK_UNKNOWN = 0x51;

    static final String[] KEYS = {"vbat", "o2", "he", "suggestedO2", "suggestedHe", "algorithm",
            "gfHigh", "gfLow", "gfShape", "r0", "thresh", "mode", "ppo2max", "firstStop", "ndl", "otu",
            "cns", "s1", "s2", "s3", "t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10", "t11",
            "t12", "t13", "t14", "t15", "t16"};
    static final int[] DEFAULTS = {300, 21, 0, 21, 0, 0, 90, 80, 50, 50, 0, 0, 1600, 0, 5940, 0,
            0, 0, 0, 0, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20};

    static class Dive {
        long startS; // seconds since START_DATE_MS
        List<Map<String, Integer>> samples = new ArrayList<>(); // depth dm, temp dC and KEYS
    }

    int type;
    long serial, firmware;
    boolean ix3m;
    List<Dive> dives = new ArrayList<>();
    Dive current; // dive of the last GetSegmentHeader

    // Settings kept from the Set* requests, as the device defaults them.
    byte[] mixTable = new byte[36];
    int[] algorithm = {0, 90, 80, 50, 50, 0}; // algorithm, GF high, GF low, shape, r0, threshold
    int circuit = 0, setpoint = 1400, maxPpo2 = 1600, safetyStop = 1, safetyStopMin = 5;
    long applicationRegister = 0, hardwareUpgrade = 0;

    public static void main(String[] args) throws Exception {
        if (args.length < 5) {
            System.err.println("usage: java DiveComputer.java DEVICE TYPE SERIAL FIRMWARE DIVES");
            System.exit(2);
        }
        DiveComputer dc = new DiveComputer();
        dc.type = Integer.parseInt(args[1]);
        dc.serial = Long.parseLong(args[2]);
        dc.firmware = Long.parseLong(args[3]);
        dc.ix3m = dc.type >= 34 && dc.type <= 37;
        File folder = new File(args[4]);
        File[] files = folder.listFiles(File::isFile);
        if (files == null) {
            throw new IOException("no dives folder " + folder);
        }
        Arrays.sort(files);
        for (File f : files) {
            dc.dives.add(readDive(f));
        }
        // Factory mix table: the second mix active on air, the others disabled (status, O2 %, He %).
        int[][] mixes = {{1, 95, 0}, {-1, 21, 0}, {1, 50, 0}, {1, 36, 0}, {1, 32, 0}, {1, 18, 45},
                {1, 17, 50}, {1, 15, 55}, {1, 15, 70}, {1, 10, 50}, {1, 10, 70}, {1, 10, 60}};
        for (int k = 0; k < 12; k++) {
            for (int j = 0; j < 3; j++) {
                dc.mixTable[k * 3 + j] = (byte) mixes[k][j];
            }
        }
        try (RandomAccessFile port = new RandomAccessFile(args[0], "rw")) {
            System.out.println("DiveComputer ready: type " + dc.type + ", serial " + dc.serial
                    + ", firmware " + dc.firmware + ", " + dc.dives.size() + " dives from " + folder
                    + " on " + args[0]);
            dc.serve(port);
        }
    }

    static Dive readDive(File f) throws Exception {
        Dive d = new Dive();
        Map<String, Integer> values = new LinkedHashMap<>();
        for (int k = 0; k < KEYS.length; k++) {
            values.put(KEYS[k], DEFAULTS[k]);
        }
        for (String line : Files.readAllLines(f.toPath())) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] t = line.split("\\s+");
            if (t[0].equals("start")) {
                long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t[1] + " " + t[2]).getTime();
                d.startS = (ms - START_DATE_MS) / 1000;
                continue;
            }
            for (int k = 2; k < t.length; k++) {
                String[] kv = t[k].split("=");
                if (!values.containsKey(kv[0])) {
                    throw new IllegalArgumentException(f + ": unknown key " + kv[0]);
                }
                values.put(kv[0], Integer.parseInt(kv[1]));
            }
            Map<String, Integer> s = new LinkedHashMap<>(values);
            s.put("depth", (int) Math.round(Double.parseDouble(t[0]) * 10));
            s.put("temp", (int) Math.round(Double.parseDouble(t[1]) * 10));
            d.samples.add(s);
        }
        return d;
    }

    /** Reads request frames for ever and writes one reply frame for each. */
    void serve(RandomAccessFile port) throws IOException {
        while (true) {
            int b = port.read();
            if (b < 0) {
                return;
            }
            if (b != 0x55) {
                continue; // not a frame start: skip
            }
            int len = port.read();
            if (len < 0) {
                return;
            }
            byte[] frame = new byte[len + 4];
            frame[0] = 0x55;
            frame[1] = (byte) len;
            port.readFully(frame, 2, len + 2);
            int cmd = frame[2] & 0xFF;
            byte[] body = Arrays.copyOfRange(frame, 3, len + 2);
            int crc = crc(Arrays.copyOf(frame, len + 2));
            byte[] reply;
            if (crc != ((frame[len + 2] & 0xFF) << 8 | (frame[len + 3] & 0xFF))) {
                reply = nack(cmd, NACK_CRC);
            } else {
                reply = answer(cmd, body);
            }
            System.out.printf("request %02x %s -> %s%n", cmd, hex(body),
                    reply == null ? "no answer" : hex(reply));
            if (reply != null) {
                port.write(reply);
            }
        }
    }

    /** Builds the reply to one request, or null for none. */
    byte[] answer(int cmd, byte[] body) {
        Data d = new Data();
        switch (ix3m ? cmd | 0x1000 : cmd) {
            case 0x10: // GetEquipmentVersion
            case 0x1011: // GetEquipmentVersion and GetApplicationRegister of the IX3M
                d.u16(type).u32(firmware).u32(serial);
                if (cmd == 0x11) {
                    d.u32(hardwareUpgrade).u32(applicationRegister);
                }
                return ack(cmd, d);
            case 0x11: // GetApplicationRegister
                return ack(cmd, d.u32(hardwareUpgrade).u32(applicationRegister));
            case 0x12: // SetApplicationRegister
            case 0x1012:
                applicationRegister = (body[0] & 0xFF) | (body[1] & 0xFF) << 8 | (body[2] & 0xFF) << 16
                        | (long) (body[3] & 0xFF) << 24;
                return ack(cmd, d);
            case 0x20: // GetMixTable
            case 0x1020:
                return ack(cmd, d.bytes(mixTable));
            case 0x28: // SetMixTable
            case 0x1028:
                mixTable = Arrays.copyOfRange(body, 1, 37);
                return ack(cmd, d);
            case 0x40: // GetAlgorithmSettimgs
            case 0x1040:
                for (int v : algorithm) {
                    d.u8(v);
                }
                return ack(cmd, d);
            case 0x48: // SetAlgorithmSettimgs
            case 0x1048:
                for (int k = 0; k < 6; k++) {
                    algorithm[k] = k == 5 ? body[1 + k] : body[1 + k] & 0xFF;
                }
                return ack(cmd, d);
            case 0x60: // GetDiveSettings
            case 0x1060:
                return ack(cmd, d.u8(circuit).u16(setpoint).u16(maxPpo2).u8(safetyStop).u8(safetyStopMin));
            case 0x68: // SetDiveSettings
            case 0x1068:
                circuit = body[1] & 0xFF;
                setpoint = (body[2] & 0xFF) | (body[3] & 0xFF) << 8;
                maxPpo2 = (body[4] & 0xFF) | (body[5] & 0xFF) << 8;
                safetyStop = body[6] & 0xFF;
                safetyStopMin = body[7] & 0xFF;
                return ack(cmd, d);
            case 0x98: // GetRangeFM: segments 1..number of dives
            case 0x1078:
                return ack(cmd, d.u16(1).u16(dives.size()));
            case 0xA0: // GetSegmentHeader
            case 0x1079:
                return header(cmd, (body[0] & 0xFF) | (body[1] & 0xFF) << 8);
            case 0xA8: // GetSample
            case 0x107A:
                return sample(cmd, (body[0] & 0xFF) | (body[1] & 0xFF) << 8);
            case 0xF8: // SetActivateBootloader: the device restarts and does not answer
            case 0x100A:
                return null;
            default:
                return nack(cmd, NACK_UNKNOWN);
        }
    }

    byte[] header(int cmd, int id) {
        // A dive file without samples stands for a segment the device cannot give: NACK 95.
        if (id < 1 || id > dives.size() || dives.get(id - 1).samples.isEmpty()) {
            current = null;
            return nack(cmd, NACK_SKIP);
        }
        current = dives.get(id - 1);
        long lastSurface = 0;
        if (id > 1) {
            Dive prev = dives.get(id - 2);
            lastSurface = current.startS - (prev.startS + prev.samples.size() * 5L);
        }
        int maxDepth = 0;
        for (Map<String, Integer> s : current.samples) {
            maxDepth = Math.max(maxDepth, s.get("depth"));
        }
        Data d = new Data();
        d.u8(0).u16(current.samples.size()).u32(current.startS).u32(current.startS).u16(1013)
                .u32(lastSurface).u32(0);
        if (ix3m) {
            // depth max, deep stop, safety stop depth dm and minutes, dive mode, water, alarms,
            // alarm time and depth, backlight level and mode, software version, 8 spare bytes
            d.u16(maxDepth).u8(0).u8(50).u8(safetyStopMin).u8(current.samples.get(0).get("mode"))
                    .u8(0).u8(0).u16(0).u16(0).u8(3).u8(0).u32(firmware).bytes(new byte[8]);
        } else {
            // deco stop depths and steps, 3 sensor calibrations, SCR gas flow, O2 metabolism,
            // 1st stage and mean pressure, safety stop minutes, backlight on/off/time, main and
            // HUD contrast, software version
            d.u16(30).u16(60).u8(30).u8(30).u8(30).u16(0).u16(0).u16(0).u16(0).u16(0).u8(0).u8(0)
                    .u8(safetyStopMin).u8(50).u8(10).u8(30).u8(50).u8(50).u32(firmware);
        }
        return ack(cmd, d);
    }

    byte[] sample(int cmd, int id) {
        if (current == null || id < 1 || id > current.samples.size()) {
            return nack(cmd, NACK_SKIP);
        }
        Map<String, Integer> s = current.samples.get(id - 1);
        boolean vpm = s.get("algorithm") != 0;
        Data d = new Data();
        d.u16(s.get("vbat")).u32(id * 5L).u16(s.get("depth")).u16(s.get("temp")).u8(s.get("o2"))
                .u8(s.get("he")).u8(s.get("suggestedO2")).u8(s.get("suggestedHe")).u8(s.get("algorithm"));
        if (vpm && !ix3m) {
            d.u8(s.get("r0")).u8(s.get("thresh")).u8(0);
        } else {
            d.u8(s.get("gfHigh")).u8(s.get("gfLow")).u8(s.get("gfShape"));
        }
        d.u8(s.get("mode")).u16(s.get("ppo2max")).u16(s.get("firstStop")).u32(s.get("ndl"))
                .u16(s.get("otu")).u16(s.get("cns"));
        int tissues = 16;
        if (!ix3m) {
            // Furyo and Orca: 16-bit sensors and 5 tissues; the others 8-bit sensors and 8 tissues
            boolean wide = type == 1 || type == 2;
            for (String k : new String[] {"s1", "s2", "s3"}) {
                if (wide) {
                    d.u16(s.get(k));
                } else {
                    d.u8(s.get(k));
                }
            }
            tissues = wide ? 5 : 8;
        }
        for (int k = 1; k <= tissues; k++) {
            d.u8(s.get("t" + k));
        }
        if (vpm && !ix3m) {
            d.u8(0); // the VPM layout is told from the GF one by its length: 43 data bytes, not 42
        }
        return ack(cmd, d);
    }

    static byte[] ack(int cmd, Data d) {
        return frame(cmd, d.u8(ACK));
    }

    static byte[] nack(int cmd, int reason) {
        return frame(cmd, new Data().u8(reason).u8(NACK));
    }

    /** 0x55, L, CMD, body, CRC high, CRC low. */
    static byte[] frame(int cmd, Data body) {
        byte[] b = body.toByteArray();
        byte[] f = new byte[b.length + 5];
        f[0] = 0x55;
        f[1] = (byte) (b.length + 1);
        f[2] = (byte) cmd;
        System.arraycopy(b, 0, f, 3, b.length);
        int crc = crc(Arrays.copyOf(f, f.length - 2));
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** CRC-16/CCITT, start 0xFFFF, no reflection, no final XOR (as Utility.crc). */
    static int crc(byte[] payload) {
        int crc = 0xFFFF;
        for (byte b : payload) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) ^ (crc >> 15 & 1)) == 1;
                crc = (crc << 1) & 0xFFFF;
                if (bit) {
                    crc ^= 0x1021;
                }
            }
        }
        return crc;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }

    /** Little-endian data builder. */
    static class Data extends java.io.ByteArrayOutputStream {
        Data u8(long v) {
            write((int) v);
            return this;
        }

        Data u16(long v) {
            return u8(v).u8(v >> 8);
        }

        Data u32(long v) {
            return u16(v).u16(v >> 16);
        }

        Data bytes(byte[] b) {
            writeBytes(b);
            return this;
        }
    }
}
