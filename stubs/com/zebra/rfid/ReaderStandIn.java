/*
 * Stand-in for an RFID reader on the text protocol. It keeps a reader's identity, the settings it
 * was given and the tags in its field of view that a test or the example puts in, and answers each
 * command line the host writes as the project's command library writes and parses it. Tests raise
 * battery, power, temperature and cradle changes and make the reader go away and come back.
 */
package com.zebra.rfid;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_SetPowerState;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Param_ReportConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReaderStandIn {

    /** The host end of the link: what the reader says, and whether it is there. */
    public interface Host {
        void received(String text);

        void presenceChanged(boolean present);
    }

    /** A tag in the field of view; the EPC and the banks are hex text. */
    public static class Tag {
        public String epc;
        public short rssi = -55;
        public String tid = "";
        public String user = "";
        /** The kill password then the access password, eight hex digits each. */
        public String reserved = "0000000000000000";
        /** Lock state by field (kill, access, epc, tid, user) as the lock command names it; absent is accessible. */
        public final Map<String, String> locks = new HashMap<>();
        /** The brand ID the tag holds, hex. */
        public String brandId = "";
        /** What the tag answers to authenticate, readbuffer and crypto, by command name. */
        public final Map<String, String> responses = new HashMap<>();
        /** Permalocked blocks as "bank:block", and what untraceable hides. */
        final Set<String> permalocked = new HashSet<>();
        final Set<String> hidden = new HashSet<>();
        /** The phase angle in degrees that NGE tag reports carry. */
        public short phase;

        public Tag(String epc) {
            this.epc = epc.toUpperCase(Locale.ENGLISH);
        }
    }

    private static final long ROUND_MILLIS = 100;
    private static final String REGION_NOT_SET = "Command Not Allowed- Region Not Set";
    private static final String NOT_SUPPORTED = "Command Not Supported";
    /** Commands a running inventory or locate leaves room for; anything else is refused. */
    private static final List<String> DURING_OPERATION = Arrays.asList("abort", "connect", "protocolconfig", "getdeviceinfo", "purgetags");
    private static final List<String> RADIO = Arrays.asList("inventory", "locatetag", "abort", "brandcheck", "read", "write", "lock",
            "kill", "blockerase", "blockpermalock", "beginaccesssequence", "endaccesssequence", "execaccesssequence", "authenticate",
            "readbuffer", "untraceable", "crypto");
    private static final List<String> ACCESS = RADIO.subList(3, RADIO.size());

    /** Capabilities by name as getcapabilities reports them (SERIAL_NUMBER, MODEL_NAME, MAX_POWER, ...). */
    public final Map<String, String> capabilities = new LinkedHashMap<>();
    /** Firmware versions by name as getversion reports them. */
    public final Map<String, String> versions = new LinkedHashMap<>();
    /** The battery as getgiftedbattattributes reports it; level, charging and health are read from here. */
    public final Map<String, String> battery = new LinkedHashMap<>();

    private final String name;
    /** Region code to {name, hopping configurable, supported channels}. */
    private final Map<String, String[]> regions = new LinkedHashMap<>();
    private final List<String> linkProfiles = new ArrayList<>();
    /** Each setting as the text of the command that set it, by command name. */
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private final ReaderSettings readerSettings = new ReaderSettings(settings, attributes, capabilities);
    private final Set<String> notifications = new HashSet<>();
    private final Command_NetworkConfig network = new Command_NetworkConfig();
    /** Wi-Fi, certificates, endpoints, IoT settings and logs. */
    public final ReaderDeviceState device = new ReaderDeviceState(this, this::send, settings::get);
    private final List<Tag> tags = new CopyOnWriteArrayList<>();
    /** Tags reported since the last purge: EPC to {seen count, first seen, last seen} in microseconds. */
    private final Map<String, long[]> seen = new LinkedHashMap<>();
    private final Timer timer;
    private volatile Host host;
    private volatile boolean present = true;
    private String password;
    private float voltage = 3.9f;
    private float current = 0.5f;
    private float power = 1.95f;
    private int ambientTemperature = 30;
    private int paTemperature = 35;
    private boolean onCradle;

    private String operation;
    private TimerTask rounds;
    private List<String> columns;
    private int channels;
    private boolean selecting;
    private int roundCount;
    private int reports;
    private long started;
    private final Set<String> operationTags = new HashSet<>();
    private final ReaderTagAccess tagAccess = new ReaderTagAccess(tags, settings);

    public ReaderStandIn(String name) {
        this.name = name;
        timer = new Timer(name, true);
        // The serial number comes from a hash of the name, and every other capability, version and
        // battery value is fixed here; a physical reader reports its own identity and state.
        capabilities.put("SERIAL_NUMBER", "S" + Math.abs(name.hashCode()));
        capabilities.put("MODEL_NAME", "SLED100");
        capabilities.put("MANUFACTURER_NAME", "Reader Maker");
        capabilities.put("MANUFACTURING_DATE", "2024-01-15");
        capabilities.put("ASCII_VERSION", "2.0");
        capabilities.put("SELECT_FILTERS", "4");
        capabilities.put("MIN_POWER", "0");
        capabilities.put("MAX_POWER", "300");
        capabilities.put("POWER_STEPS", "1");
        capabilities.put("DUTY_CYCLES", "20 30 40 50 60 70 80 90 100");
        capabilities.put("AIR_PROTOCOL_VERSION", "2.0");
        capabilities.put("MAX_ACCESS_SEQUENCE", "8");
        capabilities.put("BD_ADDRESS", "00:11:22:33:44:55");
        versions.put("RFID_DEVICE", "3.1.2");
        versions.put("GENX_DEVICE", "2.4.0");
        String[][] batteryDefaults = {{"ID", "BT000001"}, {"MODEL_NUMBER", "BT100"}, {"SERIAL_NUMBER", "10001"},
                {"MANUFACTURE_DATE", "2024-01-10"}, {"STATUS", "0"}, {"VOLTAGE", "3900"}, {"CURRENT", "500"},
                {"PERCENTAGE", "85"}, {"STATE_OF_HEALTH", "100"}, {"PACK_TEMPERATURE", "30"},
                {"FULL_CHARGE_CAPACITY", "3000"}, {"DESIGN_CAPACITY", "3200"}, {"REMAINING_CAPACITY", "2550"},
                {"CYCLE_COUNT", "12"}, {"TIME_TO_FULL_CHARGE", "0"}, {"CHARGING_Y_N", "0"}, {"CHARGE_STATUS", "0"}};
        for (String[] attribute : batteryDefaults)
            battery.put("GIFTED_BATTERY_" + attribute[0], attribute[1]);
        StringBuilder usa = new StringBuilder();
        for (int i = 0; i < 50; i++)
            usa.append(i == 0 ? "" : " ").append(902750 + 500 * i);
        regions.put("USA", new String[]{"United States", "false", usa.toString()});
        regions.put("EU", new String[]{"Europe", "true", "865700 866300 866900 867500"});
        linkProfiles.add("0,640000,MV_FM0,PR_ASK,1500,6250,6250,0,SMI_MI,false,DR_64_3");
        linkProfiles.add("1,250000,MV_2,PR_ASK,2000,12500,25000,6300,SMI_MI,false,DR_64_3");
        linkProfiles.add("2,160000,MV_4,DSB_ASK,2000,25000,25000,0,SMI_DI,false,DR_64_3");
        defaults();
    }

    public String getName() {
        return name;
    }

    public boolean isPresent() {
        return present;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    /** The password connect must give; null takes any. */
    public synchronized void setPassword(String password) {
        this.password = password;
    }

    /** Sets the region as setregulatory does; null leaves the region not set. */
    public synchronized void setRegion(String regionCode) {
        regulatory("setregulatory .region " + (regionCode == null ? "NA" : regionCode));
    }

    /** Puts a tag in the field of view and returns it, for its signal strength to be set. */
    public Tag addTag(String epc) {
        Tag tag = new Tag(epc);
        tags.add(tag);
        return tag;
    }

    public synchronized void setBattery(int level, boolean charging, String cause) {
        battery.put("GIFTED_BATTERY_PERCENTAGE", String.valueOf(level));
        battery.put("GIFTED_BATTERY_CHARGING_Y_N", charging ? "1" : "0");
        send(notification("batteryeventnotify", batteryEvent(cause)));
    }

    public synchronized void setPower(float voltage, float current, float power, String cause) {
        this.voltage = voltage;
        this.current = current;
        this.power = power;
        send(notification("powereventnotify", powerEvent(cause)));
    }

    public synchronized void setTemperature(int ambient, int pa, String cause) {
        ambientTemperature = ambient;
        paTemperature = pa;
        send(notification("temperatureeventnotify", temperatureEvent(cause)));
    }

    public synchronized void setOnCradle(boolean onCradle, String cause) {
        this.onCradle = onCradle;
        send(notification(null, cradleEvent(cause)));
    }

    /** Presses or releases the handheld trigger: a waiting inventory starts, a running one stops, as the triggers say. */
    public synchronized void setTrigger(boolean pressed) {
        readerSettings.pressed = pressed;
        String events = notification("triggereventnotify", readerSettings.triggerEvent());
        if ("inventory".equals(operation))
            events += rounds == null ? (readerSettings.starts() ? begin() : "") : readerSettings.stops() ? stop() : "";
        send(events);
    }

    /** Makes the reader go away (a running operation ends unreported) or come back. */
    public void setPresent(boolean present) {
        synchronized (this) {
            if (this.present == present)
                return;
            if (!present)
                close();
            this.present = present;
        }
        Host link = host;
        if (link != null)
            link.presenceChanged(present);
    }

    /** The host closed its link: a running operation ends unreported. */
    public synchronized void close() {
        if (operation != null)
            stop();
    }

    /** Command text from the host, one command a line; each reply goes to the host as one chunk. */
    public synchronized void write(String text) {
        if (device.receive(text))
            return;
        for (String line : text.split("\n")) {
            if (present && !line.trim().isEmpty())
                send(handle(line.trim()));
        }
    }

    private void send(String chunk) {
        Host link = host;
        if (present && link != null && chunk != null && !chunk.isEmpty())
            link.received(chunk);
    }

    private void defaults() {
        settings.clear();
        attributes.clear();
        String[] texts = {"setstarttrigger .ignorehandheldtrigger .norepeat .startdelay 0",
                "setstoptrigger .ignorehandheldtrigger .disablestopontagcount .disablestopontimeout .disablestoponinventorycount"
                        + " .disablestoponaccesscount .stoptagcount 0 .stoptimeout 0 .stopinventorycount 0 .stopaccesscount 0",
                "setreportconfig .incpc .incrssi", "setqueryparams .population 100 .queryselect 0 .querysession 0 .querytarget 0",
                "setantennaconfiguration .power " + capabilities.get("MAX_POWER") + " .tari 6250 .linkprofileindex 0",
                "setselectrecords", "setdynamicpower .disable", "setuniquereport .disable", "setpowerstate .state 2",
                "wificonfig .on", "chargeterminal .disable", "cmfriendlyname .name " + name};
        for (String text : texts)
            settings.put(text.split(" ")[0], parse(text).ToString());
        regulatory("setregulatory .region USA");
        network.FromString("network .ipaddr 192.168.0.20 .netmask 255.255.255.0 .gateway 192.168.0.1 .dns 192.168.0.1");
        notifications.clear();
        Collections.addAll(notifications, "databaseeventnotify", "radioerroreventnotify", "triggereventnotify",
                "temperatureeventnotify", "operendsummarynotify", "powereventnotify", "wpaeventnotify");
    }

    private static Command parse(String text) {
        Command command = ASCIIProcessor.createCommand(text.split(" ")[0]);
        command.FromString(text);
        return command;
    }

    /** Takes a setregulatory text: a known region, its own channels when none are given, hopping where it is fixed. */
    private boolean regulatory(String text) {
        Command_SetRegulatory command = (Command_SetRegulatory) parse(text);
        String[] region = regions.get(command.getregion());
        if (region != null) {
            if (command.getenabledchannels() == null)
                command.setenabledchannels(region[2]);
            if (!Boolean.parseBoolean(region[1])) {
                command.sethoppingon(true);
                command.sethoppingoff(false);
            }
        } else if (!"NA".equals(command.getregion())) {
            return false;
        }
        settings.put("setregulatory", command.ToString());
        return true;
    }

    private Command_SetRegulatory region() {
        return (Command_SetRegulatory) parse(settings.get("setregulatory"));
    }

    static String status(String name, String status) {
        return "Command:" + name + ",Status:" + status + "\n";
    }

    private static String header(String name, String labels) {
        return "Command:" + name + ",Status:OK," + labels + "\n";
    }

    static String line(Object... values) {
        StringBuilder sb = new StringBuilder(",");
        for (Object value : values)
            sb.append(",").append(value);
        return sb.append("\n").toString();
    }

    private static String table(String name, Map<String, String> rows) {
        StringBuilder sb = new StringBuilder(header(name, "Name:,Value:"));
        for (Map.Entry<String, String> row : rows.entrySet())
            sb.append(line(row.getKey(), row.getValue()));
        return sb.toString();
    }

    /** The notification when its kind is switched on by protocolconfig (a null kind always is). */
    private String notification(String kind, String body) {
        return kind == null || notifications.contains(kind) ? "Notification:" + body + "\n" : "";
    }

    private String batteryEvent(String cause) {
        return "BatteryEvent,Cause:" + cause + ",Level:" + battery.get("GIFTED_BATTERY_PERCENTAGE") + "%,Charging:"
                + "1".equals(battery.get("GIFTED_BATTERY_CHARGING_Y_N"));
    }

    private String powerEvent(String cause) {
        return "PowerEvent,Cause:" + cause + ",Voltage:" + voltage + ",Current:" + current + ",Power:" + power;
    }

    private String temperatureEvent(String cause) {
        return "TemperatureEvent,Cause:" + cause + ",STM32 Temp:" + ambientTemperature + ",Radio PA Temp:" + paTemperature;
    }

    private String cradleEvent(String cause) {
        return "CradleEvent,Cause:" + cause + ",OnCradle:" + onCradle;
    }

    private String handle(String line) {
        String name = line.split(" ")[0].toLowerCase(Locale.ENGLISH);
        String[] nodes = line.split("\\.");
        Command command = ASCIIProcessor.createCommand(name);
        if (command == null)
            return status(name, "Invalid Command");
        boolean query = ASCIIUtil.IsNodePresent(nodes, "current");
        if (operation != null && !query && !DURING_OPERATION.contains(name))
            return status(name, "Operation in progress-command not allowed");
        String kept = device.handle(name, line);
        if (kept != null)
            return kept;
        if (query)
            return current(name);
        command.FromString(line);
        if (RADIO.contains(name) && "NA".equals(region().getregion()))
            return status(name, REGION_NOT_SET);
        if (ACCESS.contains(name) && readerSettings.dynamicPower())
            return status(name, "Command Not Allowed if Dynamic Power is Enabled");
        if (ACCESS.contains(name)) {
            String reply = tagAccess.command(name, line);
            return reply != null ? reply : start(name, command);
        }
        switch (name) {
            case "connect":
                String given = ASCIIUtil.GetNodeValue(line.split(" \\."), "password");
                return status(name, password == null || password.equals(given) ? "Connection Successful" : "Password mismatch error");
            case "abort":
                return operation == null ? status(name, "No Radio Operation in Progress") : status(name, "OK") + stop();
            case "inventory":
            case "locatetag":
                return start(name, command);
            case "protocolconfig":
                for (String node : nodes) {
                    String flag = node.trim();
                    if (flag.startsWith("inc"))
                        notifications.add(flag.substring(3));
                    else if (flag.startsWith("exc"))
                        notifications.remove(flag.substring(3));
                }
                return status(name, "OK");
            case "getcapabilities":
                return table(name, capabilities);
            case "getversion":
                return table(name, versions);
            case "getgiftedbattattributes":
                return table(name, battery);
            case "getallsupportedregions":
                StringBuilder sb = new StringBuilder(header(name, "RegionCode:,RegionName:"));
                for (Map.Entry<String, String[]> region : regions.entrySet())
                    sb.append(line(region.getKey(), region.getValue()[0]));
                return sb.toString();
            case "getregion":
                String code = ASCIIUtil.GetNodeValue(nodes, "region");
                String[] region = regions.get(code == null ? region().getregion() : code);
                if (region == null)
                    return status(name, "Invalid Region");
                return header(name, "HoppingConfigurable:,SupportedChannels:") + line(region[1], region[2]);
            case "setregulatory":
                return status(name, regulatory(line) ? "OK" : "Invalid Region");
            case "getsupportedlinkprofiles":
                StringBuilder profiles = new StringBuilder(header(name, "ModeIndex:,BDR:,M:,FLM:,PIE:,MinTari:,MaxTari:,StepTari:,"
                        + "SpectralMaskIndicator:,EPCHAGTCConformance:,DivideRatio:"));
                for (String profile : linkProfiles)
                    profiles.append(line(profile));
                return profiles.toString();
            case "getpowerstate":
                return header(name, "PowerState:") + line(((Command_SetPowerState) parse(settings.get("setpowerstate"))).getstate());
            case "getbatteryhealth":
                return header(name, "Battery Health:") + line(battery.get("GIFTED_BATTERY_STATE_OF_HEALTH"));
            case "getcradlestatus":
                return header(name, "DeviceOncradle:") + line(onCradle);
            case "cmfriendlyname":
                if (ASCIIUtil.IsNodePresent(line.split(" \\."), "name"))
                    break;
                String friendlyName = ASCIIUtil.GetNodeValue(settings.get(name).split(" \\."), "name");
                return header(name, "FriendlyName:") + line(friendlyName);
            case "getdeviceinfo":
                return (ASCIIUtil.IsNodePresent(nodes, "battery") ? notification(null, batteryEvent("User Request")) : "")
                        + (ASCIIUtil.IsNodePresent(nodes, "power") ? notification(null, powerEvent("User Request")) : "")
                        + (ASCIIUtil.IsNodePresent(nodes, "temperature") ? notification(null, temperatureEvent("User Request")) : "")
                        + (ASCIIUtil.IsNodePresent(nodes, "cradle") ? notification(null, cradleEvent("User Request")) : "")
                        + (ASCIIUtil.IsNodePresent(nodes, "trigger") ? notification(null, readerSettings.triggerEvent()) : "");
            case "setattr":
                attributes.put(ASCIIUtil.GetNodeValue(nodes, "attnum"), command.ToString());
                return status(name, "OK");
            case "getattrinfo":
                return attribute(name, attributes.get(ASCIIUtil.GetNodeValue(nodes, "attnum")));
            case "network":
                if (!ASCIIUtil.IsNodePresent(nodes, "status")) {
                    network.FromString(line);
                    return status(name, "OK");
                }
                String[] values = network.ToString().split(" \\.");
                Map<String, String> status = new LinkedHashMap<>();
                for (String parameter : new String[]{"ipaddr", "netmask", "gateway", "dns"})
                    status.put(parameter, ASCIIUtil.GetNodeValue(values, parameter));
                status.put("dhcp", "0.0.0.0".equals(status.get("ipaddr")) ? "enable" : "disable");
                return table(name, status);
            case "gettags":
                StringBuilder batch = new StringBuilder(header(name, tagHeader()));
                for (Map.Entry<String, long[]> tag : seen.entrySet()) {
                    for (Tag inView : tags) {
                        if (inView.epc.equals(tag.getKey()))
                            batch.append(tagLine(inView, tag.getValue()));
                    }
                }
                return batch.toString();
            case "purgetags":
                seen.clear();
                return status(name, "OK");
            case "reset":
                close();
                defaults();
                readerSettings.restore();
                return null;
            case "changeconfig":
                if ("restorefactorydefaults".equalsIgnoreCase(ASCIIUtil.GetNodeValue(nodes, "mode"))) {
                    defaults();
                    readerSettings.forget();
                } else if ("saveconfig".equalsIgnoreCase(ASCIIUtil.GetNodeValue(nodes, "mode"))) {
                    readerSettings.save();
                }
                return status(name, "OK");
            default:
                break;
        }
        settings.put(name, command.ToString());
        return status(name, "OK");
    }

    /** The answer to "<name> .current": the setting's own command text, or a status and data line where the reply has one. */
    private String current(String name) {
        String text = settings.get(name);
        if (text == null)
            return status(name, NOT_SUPPORTED);
        if (name.equals("wificonfig") || name.equals("chargeterminal"))
            return header(name, name.equals("wificonfig") ? "NxpModuleStatus:" : "ChargeTerminalStatus:")
                    + line(text.substring(text.indexOf('.') + 1).trim());
        return text + "\n";
    }

    private String attribute(String name, String text) {
        if (text == null)
            return status(name, "Invalid Attribute");
        String[] nodes = text.split("\\.");
        String type = ASCIIUtil.GetNodeValue(nodes, "atttype");
        String value = ASCIIUtil.GetNodeValue(nodes, "attvalue");
        int length = "B".equals(type) ? 1 : "W".equals(type) ? 2 : "D".equals(type) ? 4 : value.length();
        String offset = ASCIIUtil.GetNodeValue(nodes, "offset");
        return header(name, "AttNum:,Type:,propertyVal:,Length:,Offset:,Value:")
                + line(ASCIIUtil.GetNodeValue(nodes, "attnum"), type, "", length, offset == null ? 0 : offset, value);
    }

    /** The tag-data labels the report configuration asks for, e.g. "EPC:,PC:,RSSI:". */
    private String tagHeader() {
        Param_ReportConfig report = ((Command_SetReportConfig) parse(settings.get("setreportconfig"))).ReportConfig;
        columns = new ArrayList<>(Collections.singletonList("EPC"));
        if (report.getIncPC())
            columns.add("PC");
        if (report.getIncRSSI())
            columns.add("RSSI");
        if (report.getIncChannelIndex())
            columns.add("Channel");
        if (report.getIncTagSeenCount())
            columns.add("SeenCount");
        if (report.getIncFirstSeenTime())
            columns.add("FirstSeen");
        if (report.getIncLastSeenTime())
            columns.add("LastSeen");
        return String.join(":,", columns) + ":";
    }

    private String tagLine(Tag tag, long[] seenData) {
        Object[] values = new Object[columns.size()];
        for (int i = 0; i < values.length; i++) {
            switch (columns.get(i)) {
                case "EPC":
                    values[i] = ReaderTagAccess.epc(tag);
                    break;
                case "PC":
                    values[i] = String.format("%04X", (tag.epc.length() / 4) << 11);
                    break;
                case "RSSI":
                    values[i] = readerSettings.rssi(tag);
                    break;
                case "Channel":
                    // The channel index here steps once per round over the enabled channels, so
                    // every tag in a round carries the same index, 0, 1, 2 and so on. A reader
                    // that hops reports the channel it actually read each tag on.
                    values[i] = channels == 0 ? 0 : roundCount % channels;
                    break;
                case "SeenCount":
                    values[i] = seenData[0];
                    break;
                case "FirstSeen":
                    values[i] = seenData[1];
                    break;
                default:
                    values[i] = seenData[2];
                    break;
            }
        }
        return line(values);
    }

    private String start(String name, Command command) {
        if (operation != null)
            return status(name, "Operation in progress-command not allowed");
        String labels = name.equals("inventory") ? tagHeader() : tagAccess.labels(name, command.ToString());
        operation = name;
        selecting = ASCIIUtil.IsNodePresent(command.ToString().split("\\."), "doselect");
        if (name.equals("inventory") && readerSettings.startsOnTrigger())
            return header(name, labels);
        return header(name, labels) + begin();
    }

    private String begin() {
        channels = region().getenabledchannels().split(" ").length;
        roundCount = 0;
        reports = 0;
        operationTags.clear();
        started = System.currentTimeMillis();
        rounds = new TimerTask() {
            @Override
            public void run() {
                synchronized (ReaderStandIn.this) {
                    if (rounds == this)
                        send(round());
                }
            }
        };
        // Rounds run on a fixed 100 ms timer, and each round reports every reachable tag at once.
        // On a real reader, the length of an inventory round depends on the tag population and the
        // link profile.
        timer.scheduleAtFixedRate(rounds, tagAccess.once(operation) ? ROUND_MILLIS / 4 : ROUND_MILLIS, ROUND_MILLIS);
        return notification("startoperationnotify", "InventoryStartEvent") + (tagAccess.once(operation) ? "" : round());
    }

    /** One pass over the field of view; the operation ends here when its stop trigger is met. */
    private String round() {
        roundCount++;
        StringBuilder sb = new StringBuilder();
        boolean unique = settings.get("setuniquereport").contains(".enable");
        for (Tag tag : tags) {
            if (!operation.equals("inventory")) {
                String report = tagAccess.report(operation, tag);
                reports += report.isEmpty() ? 0 : 1;
                sb.append(report);
                continue;
            }
            if (!readerSettings.reaches(tag, selecting))
                continue;
            long now = System.currentTimeMillis() * 1000;
            long[] seenData = seen.get(tag.epc);
            if (seenData != null && unique)
                continue;
            if (seenData == null) {
                seenData = new long[]{0, now, now};
                seen.put(tag.epc, seenData);
            }
            seenData[0]++;
            seenData[2] = now;
            operationTags.add(tag.epc);
            reports++;
            sb.append(tagLine(tag, seenData));
        }
        if (tagAccess.once(operation))
            return sb.append(stop()).toString();
        if (!operation.equals("locatetag")) {
            Command_SetStopTrigger trigger = (Command_SetStopTrigger) parse(settings.get("setstoptrigger"));
            if ((trigger.getEnableStopOnInventoryCount() && roundCount >= trigger.getStopInventoryCount())
                    || (trigger.getenableStopOnAccessCount() && operation.equals("execaccesssequence") && reports >= trigger.getStopAccessCount())
                    || (trigger.getEnableStopOntagcount() && operationTags.size() >= trigger.getStopTagCount())
                    || (trigger.getEnableStopOnTimeout() && trigger.getStopTimeout() > 0
                    && System.currentTimeMillis() - started >= trigger.getStopTimeout()))
                sb.append(stop());
        }
        return sb.toString();
    }

    private String stop() {
        operation = null;
        if (rounds == null)
            return "";
        rounds.cancel();
        rounds = null;
        return notification("stopoperationnotify", "InventoryStopEvent") + notification("operendsummarynotify",
                "OperEndSummaryEvent,TotalRounds:" + roundCount + ",TotalTags:" + reports + ",TotalTimeuS:"
                        + (System.currentTimeMillis() - started) * 1000);
    }

    public synchronized String getRegion() {
        return region().getregion();
    }

    List<Tag> tags() {
        return tags;
    }

    /** Tags reported since the last purge, as gettags reads them. */
    Map<String, long[]> seen() {
        return seen;
    }

    String setting(String name) {
        return settings.get(name);
    }

    /** Keeps a setting as the text of the command that sets it. */
    void keepSetting(String text) {
        settings.put(text.split(" ")[0], parse(text).ToString());
    }

    Map<String, String[]> regions() {
        return regions;
    }

    Command_SetRegulatory activeRegion() {
        return region();
    }

    boolean setRegulatory(String text) {
        return regulatory(text);
    }

    void restoreDefaults() {
        close();
        defaults();
    }

    int[] temperatures() {
        return new int[]{ambientTemperature, paTemperature};
    }

    ReaderTagAccess tagAccess() {
        return tagAccess;
    }
}
