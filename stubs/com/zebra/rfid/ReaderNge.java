/*
 * Stand-in for the NGE side of the RFID reader: at the far end of a serial port or another byte
 * link, it takes the frames that the host writes apart (dropping any whose CRC is wrong), answers
 * each command of the command set in Packets from the state that ReaderStandIn keeps for the text
 * protocol (tags, settings, region, identity), and runs inventories that send tag reports,
 * inventory begin and end and an operation end summary, ending on the stop condition or timeout
 * the host gives, starting again each period, with the radio on for the duty cycle's share of
 * each radio period. Tag access runs on the tags the host names or its access patterns choose, as
 * ReaderTagAccess runs it for the text protocol. With logs on it reports each command in a
 * text log frame. Tests raise antenna, GPI and temperature events. The flash command hands the
 * link to the reader's firmware loader (ReaderFirmware).
 */
package com.zebra.rfid;

import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.rfid.api3.Packets;
import com.zebra.rfid.api3.RADIO_STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

import vendor.zebra.hardware.rfidserial.IPort;

public class ReaderNge implements IPort.Peer {

    private static final long ROUND_MILLIS = 100;
    private static final long RADIO_PERIOD_MILLIS = 500;
    private static final int SUCCESS = RADIO_STATUS.RADIO_STATUS_SUCCESS.getVal();
    private static final int FAILED = RADIO_STATUS.RADIO_STATUS_PARAM_ERROR.getVal();
    private static final int UNSUPPORTED = RADIO_STATUS.RADIO_STATUS_UNSUPPORTED.getVal();
    private static final int BUSY = RADIO_STATUS.RADIO_STATUS_BUSY.getVal();
    private static final int PORTS = 2;
    /** Temperature alarm limits in degrees C: low, high, critical. */
    private static final int[] LIMITS = {0, 60, 75};
    private static final String[] BANKS = {"reserved", "epc", "tid", "user"};
    /** The lock fields in the order of an access request's data, and the states by LOCK_PRIVILEGE value. */
    private static final String[] LOCK_FIELDS = {"killpwd", "accesspwd", "epcmem", "tidmem", "usermem"};
    private static final String[] LOCKS = {"securedaccessible", "alwaysnotaccessible", "permaccessible", "accessible"};

    private final ReaderStandIn reader;
    private final Consumer<byte[]> host;
    private final Timer timer;
    private byte[] pending = new byte[0];
    private ReaderFirmware firmware;

    /** What the text settings do not hold: receive sensitivity index, transmit frequency index, antenna stop type and value, tag transit time, state aware. */
    private final int[] antennaExtra = new int[6];
    /** Prefilters as SET_PREFILTERS gives them: bank, bit offset, bit count, pattern bytes. */
    private final List<Object[]> prefilters = new ArrayList<>();
    /** The patterns of the running access, as meets takes them. */
    private final List<Object[]> accessPatterns = new ArrayList<>();
    private final boolean[] gpi = new boolean[PORTS + 1];
    private final boolean[] gpo = new boolean[PORTS + 1];
    /** The share of each radio period, in percent, that the radio is on: an entry of the DUTY_CYCLES capability. */
    private int dutyCycle = 100;
    private boolean logs;
    private boolean errorLogs;
    private int sleepMode;

    private TimerTask rounds;
    private int stopType;
    private long stopValue;
    private long stopTimeout;
    private long period;
    /** The next start of a periodic inventory. */
    private TimerTask restart;
    private boolean unique;
    private int brandId;
    /** The running access as the text command line that ReaderTagAccess runs, and the EPC it is for (empty: every tag). */
    private String accessLine;
    private String accessEpc;
    private int roundCount;
    private int reports;
    private long started;
    private final Set<String> operationTags = new HashSet<>();

    /** Joins the reader to the far end of the port. */
    public ReaderNge(ReaderStandIn reader, IPort port) {
        this(reader, port::deliver);
        firmware = new ReaderFirmware(reader, port::deliver, port);
        port.setPeer(this);
    }

    /** The reader's frames go to host; what the host writes comes in through received. */
    public ReaderNge(ReaderStandIn reader, Consumer<byte[]> host) {
        this.reader = reader;
        this.host = host;
        timer = new Timer(reader.getName() + "-nge", true);
        firmware = new ReaderFirmware(reader, host, null);
    }

    /** Bytes the host wrote: each whole frame is checked and answered. */
    @Override
    public void received(byte[] data) {
        synchronized (reader) {
            if (!reader.isPresent() || firmware.received(data))
                return;
            byte[] joined = Arrays.copyOf(pending, pending.length + data.length);
            System.arraycopy(data, 0, joined, pending.length, data.length);
            pending = joined;
            int start = 0;
            while (pending.length - start >= Packets.HEADER_LENGTH) {
                if (pending[start] != Packets.SYNC1 || pending[start + 1] != Packets.SYNC2) {
                    start++;
                    continue;
                }
                int length = ((pending[start + 4] & 0xFF) << 8) | (pending[start + 5] & 0xFF);
                int end = start + Packets.HEADER_LENGTH + length + Packets.CRC_LENGTH;
                if (end > pending.length)
                    break;
                int crc = ((pending[end - 2] & 0xFF) << 8) | (pending[end - 1] & 0xFF);
                if (crc != Packets.crc(pending, start + 2, 4 + length)) {
                    start += 2;
                    continue;
                }
                int type = Packets.baseType(((pending[start + 2] & 0xFF) << 8) | (pending[start + 3] & 0xFF));
                handle(type, ByteBuffer.wrap(Arrays.copyOfRange(pending, start + Packets.HEADER_LENGTH, end - 2)));
                start = end;
            }
            pending = Arrays.copyOfRange(pending, start, pending.length);
        }
    }

    /** The reader's regions as a host keeps them, one JSON regulatory record a region. */
    public static List<String> regulatoryRecords(ReaderStandIn reader) {
        List<String> records = new ArrayList<>();
        synchronized (reader) {
            try {
                for (Map.Entry<String, String[]> region : reader.regions().entrySet()) {
                    JSONArray channels = new JSONArray();
                    for (String channel : region.getValue()[2].split(" "))
                        channels.put(new JSONObject().put("Frequency", channel).put("Power", reader.capabilities.get("MAX_POWER")));
                    records.add(new JSONObject().put("Index", String.valueOf(records.size())).put("Country", region.getKey())
                            .put("RegionName", region.getValue()[0]).put("StandardName", region.getValue()[0]).put("UserNVM", "0")
                            .put("HoppingConfigurable", Boolean.parseBoolean(region.getValue()[1]))
                            .put("ChannelListWithPower", channels).toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return records;
    }

    /** An antenna is plugged in or out. */
    public void setAntennaConnected(int antenna, boolean connected) {
        send(connected ? Packets.ANTENNA_CONNECTED : Packets.ANTENNA_DISCONNECTED, new byte[]{(byte) (antenna >> 8), (byte) antenna});
    }

    /** A GPI port changes its state. */
    public void setGpi(int gpiPort, boolean high) {
        synchronized (reader) {
            gpi[gpiPort] = high;
        }
        send(Packets.GPI_EVENT, new byte[]{(byte) gpiPort, (byte) (high ? 1 : 0)});
    }

    /** New temperatures; each source past a limit raises its alarm. */
    public void setTemperature(int ambient, int pa) {
        reader.setTemperature(ambient, pa, "Alarm");
        alarm(Packets.TEMPERATURE_ALARM_FIRST, ambient);
        alarm(Packets.TEMPERATURE_ALARM_FIRST + 3, pa);
    }

    /** Alarm types per source run high, critical, low from the source's first type. */
    private void alarm(int first, int temperature) {
        int type = temperature >= LIMITS[2] ? first + 1 : temperature >= LIMITS[1] ? first : temperature <= LIMITS[0] ? first + 2 : -1;
        if (type > 0)
            send(type, new byte[]{(byte) temperature});
    }

    private void send(int type, byte[] payload) {
        if (reader.isPresent())
            host.accept(Packets.frame(type, payload));
    }

    private void reply(int type, int status, byte[] data) {
        byte[] payload = new byte[1 + (status == SUCCESS ? data.length : 0)];
        payload[0] = (byte) status;
        if (status == SUCCESS)
            System.arraycopy(data, 0, payload, 1, data.length);
        send(type, payload);
    }

    private void handle(int type, ByteBuffer request) {
        int status = SUCCESS;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            if ((rounds != null || restart != null) && type != Packets.STOP_INVENTORY && type != Packets.GET_CAPABILITIES
                    && type != Packets.GET_VERSION && type != Packets.GET_TEMPERATURE && type != Packets.GET_GPI) {
                status = BUSY;
            } else {
                status = answer(type, request, data);
            }
        } catch (RuntimeException e) {
            status = FAILED;
        }
        if (Packets.isCommand(type))
            reply(type, status, data.toByteArray());
        if (logs || (errorLogs && status != SUCCESS))
            send(Packets.TEXT_LOG, String.format("command 0x%03X status %d", type, status).getBytes(StandardCharsets.UTF_8));
        if (status == SUCCESS && type == Packets.START_INVENTORY)
            startInventory();
        else if (status == SUCCESS && type == Packets.STOP_INVENTORY)
            stopInventory();
        else if (status == SUCCESS && type == Packets.ACCESS)
            access();
    }

    private int answer(int type, ByteBuffer request, ByteArrayOutputStream data) {
        switch (type) {
            case Packets.GET_CAPABILITIES:
                pairs(data, reader.capabilities);
                return SUCCESS;
            case Packets.GET_VERSION:
                pairs(data, reader.versions);
                return SUCCESS;
            case Packets.START_INVENTORY:
                if ("NA".equals(reader.getRegion()))
                    return FAILED;
                stopType = request.get();
                stopValue = request.getInt() & 0xFFFFFFFFL;
                unique = request.get() != 0;
                brandId = request.getShort() & 0xFFFF;
                stopTimeout = request.getInt() & 0xFFFFFFFFL;
                period = request.getInt() & 0xFFFFFFFFL;
                return SUCCESS;
            case Packets.STOP_INVENTORY:
                return rounds == null && restart == null ? FAILED : SUCCESS;
            case Packets.ACCESS:
                return "NA".equals(reader.getRegion()) ? FAILED : accessRequest(request);
            case Packets.SET_ANTENNA_CONFIG: {
                int antenna = antenna(request);
                int power = request.getShort() & 0xFFFF;
                antennaExtra[0] = request.getShort();
                antennaExtra[1] = request.getShort();
                int mode = request.getInt();
                int tari = request.getInt();
                antennaExtra[2] = request.get();
                antennaExtra[3] = request.getInt();
                int min = capability("MIN_POWER");
                int step = Math.max(1, capability("POWER_STEPS"));
                if (antenna < 0 || min + power * step > capability("MAX_POWER"))
                    return FAILED;
                reader.keepSetting("setantennaconfiguration .power " + (min + power * step) + " .tari " + tari + " .linkprofileindex " + mode);
                return SUCCESS;
            }
            case Packets.GET_ANTENNA_CONFIG: {
                int antenna = antenna(request);
                if (antenna < 0)
                    return FAILED;
                Command_SetAntennaConfiguration config = (Command_SetAntennaConfiguration) command(reader.setting("setantennaconfiguration"));
                int index = (config.getPower() - capability("MIN_POWER")) / Math.max(1, capability("POWER_STEPS"));
                data.writeBytes(ByteBuffer.allocate(21).putShort((short) antenna).putShort((short) index)
                        .putShort((short) antennaExtra[0]).putShort((short) antennaExtra[1]).putInt(config.getLinkProfileIndex())
                        .putInt(config.getTari()).put((byte) antennaExtra[2]).putInt(antennaExtra[3]).array());
                return SUCCESS;
            }
            case Packets.SET_SINGULATION: {
                if (antenna(request) < 0)
                    return FAILED;
                int session = request.get();
                int population = request.getShort() & 0xFFFF;
                antennaExtra[4] = request.getShort();
                int state = request.get();
                int sl = request.get();
                antennaExtra[5] = request.get();
                reader.keepSetting("setqueryparams .population " + population + " .queryselect " + sl + " .querysession " + session
                        + " .querytarget " + state);
                return SUCCESS;
            }
            case Packets.GET_SINGULATION: {
                int antenna = antenna(request);
                if (antenna < 0)
                    return FAILED;
                Command_SetQueryParams query = (Command_SetQueryParams) command(reader.setting("setqueryparams"));
                data.writeBytes(ByteBuffer.allocate(10).putShort((short) antenna).put((byte) query.getQuerySession().getEnumValue())
                        .putShort((short) query.getPopulation()).putShort((short) antennaExtra[4])
                        .put((byte) query.getQueryTarget().getEnumValue()).put((byte) query.getQuerySelect().getEnumValue())
                        .put((byte) antennaExtra[5]).array());
                return SUCCESS;
            }
            case Packets.SET_REGION: {
                String region = string(request);
                string(request);
                return reader.setRegulatory("setregulatory .region " + region + (request.get() != 0 ? " .hoppingon" : "")) ? SUCCESS : FAILED;
            }
            case Packets.GET_REGION: {
                Command_SetRegulatory region = reader.activeRegion();
                String[] known = reader.regions().get(region.getregion());
                string(data, region.getregion());
                string(data, known == null ? "" : known[0]);
                data.write(region.gethoppingon() ? 1 : 0);
                String[] channels = known == null ? new String[0] : known[2].split(" ");
                data.write(channels.length);
                for (String channel : channels)
                    data.writeBytes(ByteBuffer.allocate(4).putInt(Integer.parseInt(channel)).array());
                return SUCCESS;
            }
            case Packets.SET_CHANNELS: {
                Command_SetRegulatory region = reader.activeRegion();
                String[] known = reader.regions().get(region.getregion());
                boolean hopping = request.get() != 0;
                int count = request.get() & 0xFF;
                if (known == null || count == 0)
                    return FAILED;
                String[] supported = known[2].split(" ");
                StringBuilder enabled = new StringBuilder();
                for (int i = 0; i < count; i++)
                    enabled.append(i == 0 ? "" : " ").append(supported[request.getShort() - 1]);
                return reader.setRegulatory("setregulatory .region " + region.getregion() + (hopping ? " .hoppingon" : "")
                        + " .enabledchannels " + enabled) ? SUCCESS : FAILED;
            }
            case Packets.SET_PREFILTERS: {
                List<Object[]> filters = new ArrayList<>();
                int count = request.get() & 0xFF;
                for (int i = 0; i < count; i++) {
                    if (antenna(request) < 0)
                        return FAILED;
                    int bank = request.get();
                    int offset = request.getShort() & 0xFFFF;
                    int bits = request.getShort() & 0xFFFF;
                    byte[] pattern = new byte[(bits + 7) / 8];
                    request.get(pattern);
                    request.get();
                    request.get();
                    filters.add(new Object[]{bank, offset, bits, pattern});
                }
                prefilters.clear();
                prefilters.addAll(filters);
                return SUCCESS;
            }
            case Packets.GET_GPI: {
                int gpiPort = request.get();
                if (gpiPort < 1 || gpiPort > PORTS)
                    return FAILED;
                data.write(1);
                data.write(gpi[gpiPort] ? 1 : 0);
                return SUCCESS;
            }
            case Packets.GET_GPO: {
                int gpoPort = request.get();
                if (gpoPort < 1 || gpoPort > PORTS)
                    return FAILED;
                data.write(gpo[gpoPort] ? 1 : 0);
                return SUCCESS;
            }
            case Packets.SET_GPO: {
                int gpoPort = request.get();
                if (gpoPort < 1 || gpoPort > PORTS)
                    return FAILED;
                gpo[gpoPort] = request.get() != 0;
                return SUCCESS;
            }
            case Packets.SET_DUTY_CYCLE:
                dutyCycle = Integer.parseInt(reader.capabilities.get("DUTY_CYCLES").split(" ")[request.get()]);
                return SUCCESS;
            case Packets.RESET:
            case Packets.FACTORY_DEFAULTS:
                reader.restoreDefaults();
                prefilters.clear();
                Arrays.fill(antennaExtra, 0);
                dutyCycle = 100;
                return SUCCESS;
            case Packets.SET_LOGS: {
                int kind = request.get();
                boolean enable = request.get() != 0;
                if (kind == 0)
                    logs = enable;
                else
                    errorLogs = enable;
                return SUCCESS;
            }
            case Packets.GET_TEMPERATURE: {
                int[] temperatures = reader.temperatures();
                data.writeBytes(ByteBuffer.allocate(4).putShort((short) temperatures[0]).putShort((short) temperatures[1]).array());
                return SUCCESS;
            }
            case Packets.SET_SLEEP:
                sleepMode = request.get();
                return SUCCESS;
            default:
                return UNSUPPORTED;
        }
    }

    /** Takes an access request apart into the text command line that ReaderTagAccess runs. */
    private int accessRequest(ByteBuffer request) {
        int op = request.get();
        String password = " .password " + (request.getInt() & 0xFFFFFFFFL);
        String bank = " .bank " + BANKS[request.get()];
        int offset = request.getShort() & 0xFFFF;
        int count = request.getShort() & 0xFFFF;
        byte[] data = new byte[request.getShort() & 0xFFFF];
        request.get(data);
        byte[] epc = new byte[request.get() & 0xFF];
        request.get(epc);
        accessEpc = hex(epc);
        accessPatterns.clear();
        for (int i = request.get(); i > 0; i--) {
            int match = request.get();
            int patternBank = request.get();
            int bitOffset = request.getShort() & 0xFFFF;
            int bits = request.getShort() & 0xFFFF;
            byte[] pattern = new byte[(bits + 7) / 8];
            byte[] mask = new byte[pattern.length];
            request.get(pattern).get(mask);
            accessPatterns.add(new Object[]{patternBank, bitOffset, bits, pattern, mask, match == 1});
        }
        switch (op) {
            case Packets.ACCESS_READ:
                accessLine = "read" + bank + " .offset " + offset + " .length " + count + password;
                return SUCCESS;
            case Packets.ACCESS_WRITE:
            case Packets.ACCESS_BLOCK_WRITE:
                accessLine = "write" + bank + " .offset " + offset + " .data " + hex(Arrays.copyOf(data, count * 2)) + password
                        + (op == Packets.ACCESS_BLOCK_WRITE ? " .doblockwrite" : "");
                return SUCCESS;
            case Packets.ACCESS_BLOCK_ERASE:
                accessLine = "blockerase" + bank + " .offset " + offset + " .length " + count + password;
                return SUCCESS;
            case Packets.ACCESS_BLOCK_PERMALOCK:
                accessLine = "blockpermalock" + bank + " .blockptr " + offset + " .blockrange " + count + " .blockmask " + hex(data)
                        + password + (data.length > 0 ? " .dolock" : "");
                return SUCCESS;
            case Packets.ACCESS_KILL:
                accessLine = "kill" + password;
                return SUCCESS;
            case Packets.ACCESS_LOCK:
                StringBuilder line = new StringBuilder("lock" + password);
                for (int i = 0; i < Math.min(data.length, LOCK_FIELDS.length); i++) {
                    if ((data[i] & 0xFF) < LOCKS.length)
                        line.append(" .").append(LOCK_FIELDS[i]).append(' ').append(LOCKS[data[i]]);
                }
                accessLine = line.toString();
                return SUCCESS;
            default:
                return UNSUPPORTED;
        }
    }

    /**
     * Runs the access on the tag it names, or on every tag the prefilters let through that meets each pattern of the
     * access: a tag report and the result for each.
     */
    private void access() {
        started = System.currentTimeMillis();
        roundCount = 1;
        reports = 0;
        for (ReaderStandIn.Tag tag : reader.tags()) {
            if (accessEpc.isEmpty() ? !passes(tag) || !meets(tag, accessPatterns) : !accessEpc.equalsIgnoreCase(tag.epc))
                continue;
            byte[] report = tagReport(tag, 1, 0, -1);
            String[] result = reader.tagAccess().access(accessLine, tag);
            reports++;
            send(Packets.TAG_REPORT_FIRST, report);
            send(Packets.ACCESS_RESULT, accessResult(result));
        }
        stop(5);
    }

    /**
     * [op index 1][result 1: 0 success, 1 tag error, 2 no response] then the data read (or the permalock state), or for a
     * tag error its code twice: 3 memory overrun, 4 memory locked, 0x0F other.
     */
    private static byte[] accessResult(String[] result) {
        if (result[4].equals("ok")) {
            byte[] data = bytes(result[0].equals("blockpermalock") ? result[5] : result[2]);
            ByteBuffer payload = ByteBuffer.allocate(2 + data.length).put((byte) 1).put((byte) 0).put(data);
            return payload.array();
        }
        if (result[4].equals("no response from tag"))
            return new byte[]{1, 2};
        byte code = (byte) (result[4].contains("overrun") ? 3 : result[4].contains("locked") ? 4 : 0x0F);
        return new byte[]{1, 1, code, code};
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02X", b));
        return hex.toString();
    }

    /** The antenna a request names, or -1 for one the reader does not have: NUM_ANTENNAS of them, one when the capabilities name none, as the host takes it. */
    private int antenna(ByteBuffer request) {
        int antenna = request.getShort();
        return antenna >= 1 && antenna <= Integer.parseInt(reader.capabilities.getOrDefault("NUM_ANTENNAS", "1")) ? antenna : -1;
    }

    private int capability(String name) {
        return Integer.parseInt(reader.capabilities.get(name));
    }

    private static com.zebra.ASCII_SDK.Command command(String text) {
        com.zebra.ASCII_SDK.Command command = com.zebra.ASCII_SDK.ASCIIProcessor.createCommand(text.split(" ")[0]);
        command.FromString(text);
        return command;
    }

    private static String string(ByteBuffer request) {
        byte[] text = new byte[request.get() & 0xFF];
        request.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    private static void string(ByteArrayOutputStream data, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        data.write(bytes.length);
        data.writeBytes(bytes);
    }

    private static void pairs(ByteArrayOutputStream data, Map<String, String> pairs) {
        data.write(pairs.size());
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            string(data, pair.getKey());
            string(data, pair.getValue());
        }
    }

    private void startInventory() {
        roundCount = 0;
        reports = 0;
        operationTags.clear();
        started = System.currentTimeMillis();
        send(Packets.INVENTORY_BEGIN, new byte[0]);
        rounds = new TimerTask() {
            @Override
            public void run() {
                synchronized (reader) {
                    if (rounds == this)
                        round();
                }
            }
        };
        timer.scheduleAtFixedRate(rounds, 0, ROUND_MILLIS);
    }

    /** One pass over the field of view; the inventory ends here when its stop condition is met. */
    private void round() {
        if (!reader.isPresent()) {
            rounds.cancel();
            rounds = null;
            return;
        }
        roundCount++;
        String[] channels = reader.activeRegion().getenabledchannels().split(" ");
        boolean radioOn = (System.currentTimeMillis() - started) % RADIO_PERIOD_MILLIS < RADIO_PERIOD_MILLIS * dutyCycle / 100;
        for (ReaderStandIn.Tag tag : reader.tags()) {
            if (!radioOn || (unique && operationTags.contains(tag.epc)) || !passes(tag))
                continue;
            long now = System.currentTimeMillis() * 1000;
            long[] seenData = reader.seen().get(tag.epc);
            if (seenData == null) {
                seenData = new long[]{0, now, now};
                reader.seen().put(tag.epc, seenData);
            }
            seenData[0]++;
            seenData[2] = now;
            operationTags.add(tag.epc);
            reports++;
            send(Packets.TAG_REPORT_FIRST, tagReport(tag, (int) seenData[0], roundCount % channels.length, brandId == 0 ? -1
                    : !tag.brandId.isEmpty() && Integer.parseInt(tag.brandId, 16) == brandId ? 1 : 0));
        }
        long elapsed = System.currentTimeMillis() - started;
        if ((stopType == Packets.STOP_DURATION && elapsed >= stopValue) || (stopType == Packets.STOP_TAG_COUNT && operationTags.size() >= stopValue)
                || (stopType == Packets.STOP_ROUNDS && roundCount >= stopValue) || (stopTimeout > 0 && elapsed >= stopTimeout)) {
            stop(5);
            if (period > 0)
                restart();
        }
    }

    /** A periodic inventory starts again a period after its last start. */
    private void restart() {
        restart = new TimerTask() {
            @Override
            public void run() {
                synchronized (reader) {
                    if (restart == this) {
                        restart = null;
                        if (reader.isPresent())
                            startInventory();
                    }
                }
            }
        };
        timer.schedule(restart, Math.max(0, started + period - System.currentTimeMillis()));
    }

    /** The host stops the inventory, running or waiting for its next period. */
    private void stopInventory() {
        if (restart != null) {
            restart.cancel();
            restart = null;
        }
        if (rounds != null)
            stop(4);
    }

    /** Whether a tag's EPC matches every prefilter on the EPC bank. */
    private boolean passes(ReaderStandIn.Tag tag) {
        for (Object[] filter : prefilters) {
            if ((int) filter[0] == 1 && !matches(tag, filter, null))
                return false;
        }
        return true;
    }

    /** Whether the tag meets each pattern: {bank, bit offset, bit count, pattern, mask, whether it must match}. */
    private static boolean meets(ReaderStandIn.Tag tag, List<Object[]> patterns) {
        for (Object[] pattern : patterns) {
            if (matches(tag, pattern, (byte[]) pattern[4]) != (boolean) pattern[5])
                return false;
        }
        return true;
    }

    /** Whether the bits of the bank from the bit offset are those of the pattern wherever the mask (null: all) has a 1. */
    private static boolean matches(ReaderStandIn.Tag tag, Object[] pattern, byte[] mask) {
        byte[] memory = bytes(ReaderTagAccess.bank(tag, (int) pattern[0]));
        byte[] bits = (byte[]) pattern[3];
        for (int bit = 0; bit < (int) pattern[2]; bit++) {
            int at = (int) pattern[1] + bit;
            if (mask != null && ((mask[bit / 8] >> (7 - bit % 8)) & 1) == 0)
                continue;
            if (at / 8 >= memory.length || ((memory[at / 8] >> (7 - at % 8)) & 1) != ((bits[bit / 8] >> (7 - bit % 8)) & 1))
                return false;
        }
        return true;
    }

    /** A tag report; brand 1 or 0 adds whether the tag holds the brand ID checked, -1 nothing. */
    private byte[] tagReport(ReaderStandIn.Tag tag, int seenCount, int channel, int brand) {
        byte[] epc = bytes(tag.epc);
        ByteBuffer report = ByteBuffer.allocate(6 + epc.length + 22);
        if (epc.length == 12)
            report.put((byte) 0x8D).put(epc);
        else
            report.put((byte) 0).put((byte) 0xF1).putShort((short) epc.length).putShort((short) (epc.length * 8)).put(epc);
        int phase = (int) Math.round(tag.phase * 65535 / 360.0);
        report.put((byte) 0x81).putShort((short) 1).put((byte) 0x86).put((byte) tag.rssi).put((byte) 0x87).putShort((short) channel)
                .put((byte) 0x88).putShort((short) seenCount).put((byte) 0x8C).putShort((short) ((epc.length / 2) << 11))
                .put((byte) 0xFF).putShort((short) phase);
        if (brand >= 0)
            report.put((byte) 0x03).put((byte) 0).put((byte) 0x12).put((byte) 0).put((byte) brand);
        return Arrays.copyOf(report.array(), report.position());
    }

    private static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private void stop(int doneState) {
        if (rounds != null) {
            rounds.cancel();
            rounds = null;
        }
        send(Packets.INVENTORY_END, new byte[0]);
        long micros = (System.currentTimeMillis() - started) * 1000;
        send(Packets.OPERATION_END_SUMMARY, ByteBuffer.allocate(16).putLong(micros).putInt(reports).putShort((short) roundCount)
                .put((byte) 0).put((byte) doneState).array());
    }
}
