/*
 * Holds the NGE wire constants and the two helpers every sender uses: frame() wraps a payload with
 * the sync bytes, the type ORed with BIN_PROT_REV, a 16-bit length and a CRC, while baseType()
 * strips that revision bit again so received types compare with the constants below. Command types
 * form one contiguous range, which is what isCommand() tests; report types lie outside it.
 */
package com.zebra.rfid.api3;

/**
 * NGE packet types and the command set.
 * <p>
 * Frame: {@code AA AB}, type (2 bytes, BIG-endian, ORed with {@link #BIN_PROT_REV}), payload length (2), payload, CRC-16
 * (poly 0x1021, init 0xFFFF, xorout 0xFFFF, not reflected) over type, length and payload (2). Numbers in payloads are
 * big-endian. A string is [length 1][UTF-8 bytes]; a pair list is [count 1] then [name string][value string] per pair.
 * <p>
 * Commands: the host sends the command's type with its request payload; the reader answers with one frame of the same
 * type whose payload is [status 1] (a {@link RADIO_STATUS} value, 0 success) then the reply data below, present on
 * success only. A command with no reply within {@link #COMMAND_TIMEOUT_MS} fails as timed out.
 * <pre>
 * type                   request                                                       reply data
 * GET_CAPABILITIES 0x101 -                                                             pair list, the reader's capabilities by
 *                                                                                      name (SERIAL_NUMBER, MODEL_NAME,
 *                                                                                      MANUFACTURER_NAME, MANUFACTURING_DATE,
 *                                                                                      MIN_POWER, MAX_POWER, POWER_STEPS,
 *                                                                                      NUM_ANTENNAS, SELECT_FILTERS,
 *                                                                                      MAX_ACCESS_SEQUENCE, DUTY_CYCLES:
 *                                                                                      the duty cycles in percent by
 *                                                                                      index, space-separated, ...)
 * GET_VERSION      0x102 -                                                             pair list, firmware versions by name
 * START_INVENTORY  0x103 [stop type 1: 0 none, 1 duration ms, 2 tag count, 3 rounds][stop value 4]
 *                        [unique report 1][brand id 2, 0 none][stop timeout ms 4, 0 none][period ms 4, 0 none] -
 *                        the reader then sends 0x309, a tag report per tag, 0x30A and 0x291 when the stop condition is
 *                        met or the timeout ends; with a period it starts again a period after each start until stopped
 * STOP_INVENTORY   0x104 -                                                             -   (then 0x30A and 0x291, done state 4)
 * ACCESS           0x105 [op 1][password 4][bank 1][word offset 2][word count 2]
 *                        [data length 2][data][EPC length 1][EPC][pattern count 1]
 *                        [match 1: 1 match, 2 no match][bank 1][bit offset 2][bit count 2][pattern][mask]... -
 *                        op: 1 read, 3 kill, 4 lock, 6 block write, 7 block erase, 8 block permalock, 0x0B write;
 *                        data: the words to write, the 5 lock privileges (kill password, access password, EPC, TID, USER;
 *                        LOCK_PRIVILEGE values) or the permalock mask (none: the permalock state is only read); an empty
 *                        EPC means every tag that the prefilters let through and that meets each pattern (pattern and
 *                        mask: bit count rounded up to bytes; bit offsets count from the bank's first bit).
 *                        The reader then sends, per tag, a tag report and an access result 0x30C
 *                        [op index 1, 1][result 1: 0 success, 1 tag error, 2 no response][read data, or for a tag
 *                        error its code twice: 3 memory overrun, 4 memory locked, 0x0F other], then 0x291.
 * SET_ANTENNA_CONFIG 0x106 ANTENNA_CONFIG                                              -
 * GET_ANTENNA_CONFIG 0x107 [antenna 2]                                                 ANTENNA_CONFIG
 *   ANTENNA_CONFIG = [antenna 2][transmit power index 2][receive sensitivity index 2][transmit frequency index 2]
 *                    [RF mode table index 4][tari 4][antenna stop type 1][antenna stop value 4]
 * SET_SINGULATION  0x108 SINGULATION                                                   -
 * GET_SINGULATION  0x109 [antenna 2]                                                   SINGULATION
 *   SINGULATION = [antenna 2][session 1][tag population 2][tag transit time 2][inventory state 1][SL flag 1]
 *                 [state aware 1]
 * SET_REGION       0x10A [country string][region name string][hopping 1]               -
 * GET_REGION       0x10B -                                                             [country string][region name string]
 *                                                                                      [hopping 1][channel count 1]
 *                                                                                      [channel frequency kHz 4]...
 * SET_CHANNELS     0x10C [hopping 1][count 1][channel index 2]... (1-based into GET_REGION's list) -
 * SET_PREFILTERS   0x10D [count 1] then per filter [antenna 2][bank 1][bit offset 2][bit count 2][pattern, bit count
 *                        rounded up to bytes][action 1][target 1]                    -
 * GET_GPI          0x10E [port 1]                                                      [enabled 1][state 1]
 * GET_GPO          0x10F [port 1]                                                      [state 1]
 * SET_GPO          0x110 [port 1][state 1]                                             -
 * SET_DUTY_CYCLE   0x111 [duty cycle index 1, into DUTY_CYCLES]                        -
 * RESET            0x112 -                                                             -
 * FACTORY_DEFAULTS 0x113 -                                                             -
 * SET_LOGS         0x114 [kind 1: 0 logs, 1 error logs][enable 1]                      -
 * GET_TEMPERATURE  0x115 -                                                             [ambient 2][PA 2] (degrees C)
 * SET_SLEEP        0x116 [mode 1: 0 sleep now, 1 sleep after start on, 2 sleep after start off] -
 * </pre>
 * Reports from the reader, as InventoryOperations reads their payloads:
 * <pre>
 * 0x005-0x008 tag report   [0x8D][EPC 12] (or [x][0xF1][EPC bytes 2][EPC bits 2][EPC]) then items, each [id][value]:
 *                          0x81 antenna 2, 0x86 peak RSSI 1 (signed), 0x87 channel index 2, 0x88 seen count 2, 0x8B CRC 2,
 *                          0x8C PC 2, 0xFF phase 2 (65535 = 360 degrees), 0x03 brand check [0][0x12][0][brand matched 1]
 * 0x010 text log           UTF-8 text (the reader's welcome frame is one)
 * 0x291 operation end      [total time us 8][total tags 4][total rounds 2][reserved 1][done state 1]
 * 0x308 GPI                [port 1][state 1, 1 = high, which also starts an inventory]
 * 0x309/0x30A              inventory begin/end, no payload needed
 * 0x30C access result      [op index 1][result 1, 0 success][data]
 * 0x30E antenna info       [olio index 2][rx antenna 2][tx antenna 2][time stamp 2]
 * 0x381/0x391              antenna disconnected/connected [antenna 2]
 * 0x382-0x384              ambient temperature alarm high/critical/low [degrees 1]
 * 0x385-0x387              PA temperature alarm high/critical/low [degrees 1]
 * </pre>
 */
public class Packets {
    /**
     * A single bit ORed into every type written and cleared by baseType; for example
     * STOP_INVENTORY goes out as 0x0904.
     */
    public static final int BIN_PROT_REV = 0x0800;
    public static final byte SYNC1 = (byte) 0xAA;
    public static final byte SYNC2 = (byte) 0xAB;
    /**
     * Two sync bytes, two type bytes and two length bytes; the payload starts at offset 6.
     */
    public static final int HEADER_LENGTH = 6;
    public static final int CRC_LENGTH = 2;
    /**
     * Used both as the write timeout and as the reply wait in NGEApi.command, so one command can
     * take up to twice this long.
     */
    public static final long COMMAND_TIMEOUT_MS = 3000;

    /**
     * TAG_REPORT_FIRST and TAG_REPORT_LAST bound an inclusive range: all four types 0x005-0x008
     * are tag reports.
     */
    public static final int TAG_REPORT_FIRST = 0x005;
    public static final int TAG_REPORT_LAST = 0x008;
    public static final int TEXT_LOG = 0x010;
    public static final int OPERATION_END_SUMMARY = 0x291;
    public static final int GPI_EVENT = 0x308;
    public static final int INVENTORY_BEGIN = 0x309;
    public static final int INVENTORY_END = 0x30A;
    public static final int ACCESS_RESULT = 0x30C;
    public static final int ANTENNA_INFO = 0x30E;
    public static final int ANTENNA_DISCONNECTED = 0x381;
    /**
     * Inclusive range of six alarms: 0x382-0x384 are ambient high, critical and low, and
     * 0x385-0x387 are the same for the PA.
     */
    public static final int TEMPERATURE_ALARM_FIRST = 0x382;
    public static final int TEMPERATURE_ALARM_LAST = 0x387;
    public static final int ANTENNA_CONNECTED = 0x391;

    /**
     * Commands run without gaps from 0x101 to 0x116; isCommand tests that range, so a new command
     * outside it would not be treated as a reply.
     */
    public static final int GET_CAPABILITIES = 0x101;
    public static final int GET_VERSION = 0x102;
    public static final int START_INVENTORY = 0x103;
    public static final int STOP_INVENTORY = 0x104;
    public static final int ACCESS = 0x105;
    public static final int SET_ANTENNA_CONFIG = 0x106;
    public static final int GET_ANTENNA_CONFIG = 0x107;
    public static final int SET_SINGULATION = 0x108;
    public static final int GET_SINGULATION = 0x109;
    public static final int SET_REGION = 0x10A;
    public static final int GET_REGION = 0x10B;
    public static final int SET_CHANNELS = 0x10C;
    public static final int SET_PREFILTERS = 0x10D;
    public static final int GET_GPI = 0x10E;
    public static final int GET_GPO = 0x10F;
    public static final int SET_GPO = 0x110;
    public static final int SET_DUTY_CYCLE = 0x111;
    public static final int RESET = 0x112;
    public static final int FACTORY_DEFAULTS = 0x113;
    public static final int SET_LOGS = 0x114;
    public static final int GET_TEMPERATURE = 0x115;
    public static final int SET_SLEEP = 0x116;

    /**
     * The stop type byte of START_INVENTORY; its stop value is milliseconds, a tag count or a
     * round count in turn, and is ignored for STOP_NONE.
     */
    public static final int STOP_NONE = 0;
    public static final int STOP_DURATION = 1;
    public static final int STOP_TAG_COUNT = 2;
    public static final int STOP_ROUNDS = 3;

    /**
     * The op byte of ACCESS; the values are not contiguous, so no range check can validate them.
     */
    public static final int ACCESS_READ = 1;
    public static final int ACCESS_KILL = 3;
    public static final int ACCESS_LOCK = 4;
    public static final int ACCESS_BLOCK_WRITE = 6;
    public static final int ACCESS_BLOCK_ERASE = 7;
    public static final int ACCESS_BLOCK_PERMALOCK = 8;
    public static final int ACCESS_WRITE = 0x0B;

    /** The type without BIN_PROT_REV. */
    public static int baseType(int type) {
        // Clears only the 0x0800 bit: 0x0904 becomes 0x104, and a type without the bit comes back
        // unchanged.
        return type & ~BIN_PROT_REV;
    }

    /** Whether a frame of this type answers a command. */
    public static boolean isCommand(int type) {
        // For example 0x0901 gives true, while a GPI report 0x0B08 strips to 0x308 and gives
        // false.
        int base = baseType(type);
        return base >= GET_CAPABILITIES && base <= SET_SLEEP;
    }

    /** CRC-16 of the frame format over len bytes from offset. */
    public static int crc(byte[] data, int offset, int len) {
        // The initial value 0xFFFF and the final XOR with 0xFFFF in the return are both part of
        // the frame format.
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            // Each byte enters at the top of the register, so bits are processed most significant
            // first and nothing is reflected.
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++)
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            // Shifts push bits above bit 15; those bits never feed back into the low 16, so
            // masking once per byte is enough.
            crc &= 0xFFFF;
        }
        return crc ^ 0xFFFF;
    }

    /** A whole frame of the given type (without BIN_PROT_REV) and payload. */
    public static byte[] frame(int type, byte[] payload) {
        // Callers pass the type without the revision bit; ORing a type that already has it gives
        // the same value.
        int wireType = type | BIN_PROT_REV;
        // For STOP_INVENTORY with an empty payload, this is 6 + 0 + 2 = 8 bytes, AA AB 09 04 00
        // 00, then the two CRC bytes.
        byte[] frame = new byte[HEADER_LENGTH + payload.length + CRC_LENGTH];
        frame[0] = SYNC1;
        frame[1] = SYNC2;
        frame[2] = (byte) (wireType >> 8);
        frame[3] = (byte) wireType;
        // Only the low 16 bits of the payload length are written, so a payload must stay under
        // 65536 bytes for the header to match it.
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        // Covers the type, length and payload bytes, 4 + payload.length of them, starting right
        // after the sync bytes.
        int crc = crc(frame, 2, 4 + payload.length);
        // The CRC is appended high byte first, like every other number in the frame.
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }
}
