/*
 * Stand-in for the device side of an RFID reader on the text protocol: its Wi-Fi profiles, the
 * networks in range that a test puts in, the channel band, its certificates, endpoints and IoT
 * settings and its logs. The reader stand-in hands it the commands it keeps
 * and sends its replies.
 */
package com.zebra.rfid;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_IotConfig;
import com.zebra.rfid.api3.ENUM_EP_OPERATION;
import com.zebra.rfid.api3.ENUM_EP_TYPE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;
import java.util.function.Function;

public class ReaderDeviceState {

    /** How long the host stays quiet before an uploaded certificate file counts as whole. */
    private static final long UPLOAD_QUIET_MILLIS = 500;
    /** The channels allowed here: 2.4 GHz channels 1 to 13, 8 non-DFS and 8 DFS channels at 5 GHz. */
    private static final String ALLOWED_2_4 = "0x000000000000001FFF";
    private static final String ALLOWED_5_NODFS = "0x0000000000FF";
    private static final String ALLOWED_5_DFS = "0x00000000FF00";

    /** Networks in range by SSID: {MAC address, protocol, signal level}. */
    public final Map<String, String[]> networksInRange = new LinkedHashMap<>();
    /** Certificate files by name, with their contents. */
    public final Map<String, String> certificates = new LinkedHashMap<>();
    /** Log targets by "option choice", as the log command set them. */
    public final Map<String, Short> logs = new LinkedHashMap<>();

    private final Object lock;
    private final Consumer<String> sender;
    private final Function<String, String> settings;
    private final Timer timer = new Timer("ReaderDeviceState", true);
    /** Wi-Fi profiles by SSID, each the text of the wpaconfig command that added it. */
    private final Map<String, String> profiles = new LinkedHashMap<>();
    private final Map<String, String> endpoints = new LinkedHashMap<>();
    private final Command_IotConfig iotConfig = new Command_IotConfig();
    /** The endpoint the last endpointconfig named; a command that names none goes to it. */
    private String lastEndpoint;
    private String connectedSsid;
    private String preferredSsid;
    private String channelMask = "0x000000000000001FFF";
    private String uploadName;
    private StringBuilder upload;
    private TimerTask uploadEnd;

    /**
     * @param lock     the reader's monitor, held while a reply is made
     * @param sender   carries a reply to the host
     * @param settings the reader's setting text by command name
     */
    ReaderDeviceState(Object lock, Consumer<String> sender, Function<String, String> settings) {
        this.lock = lock;
        this.sender = sender;
        this.settings = settings;
    }

    private static String status(String name, String status) {
        return "Command:" + name + ",Status:" + status + "\n";
    }

    private static String table(String name, String labels, String[]... rows) {
        StringBuilder sb = new StringBuilder("Command:" + name + ",Status:OK," + labels + "\n");
        for (String[] row : rows)
            sb.append(",,").append(String.join(",", row)).append("\n");
        return sb.toString();
    }

    private static String[][] column(Iterable<String> values) {
        List<String[]> rows = new ArrayList<>();
        for (String value : values)
            rows.add(new String[]{value});
        return rows.toArray(new String[0][]);
    }

    /**
     * Takes raw text while a certificate file is being uploaded; the file is whole once the host
     * stays quiet for a moment. Returns false when no upload is running.
     */
    boolean receive(String text) {
        if (upload == null)
            return false;
        upload.append(text);
        if (uploadEnd != null)
            uploadEnd.cancel();
        uploadEnd = new TimerTask() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (uploadEnd != this)
                        return;
                    certificates.put(uploadName, upload.toString());
                    upload = null;
                    uploadEnd = null;
                    sender.accept(status("certificateconfig", "OK"));
                }
            }
        };
        timer.schedule(uploadEnd, UPLOAD_QUIET_MILLIS);
        return true;
    }

    /** The reply to a command line this state keeps, or null for a command it does not keep. */
    String handle(String name, String line) {
        String[] nodes = line.split(",")[0].split(" \\.");
        switch (name) {
            case "wpaconfig":
                return wpa(nodes);
            case "certificateconfig":
                return certificate(nodes);
            case "endpointconfig":
                return endpoint(line, nodes);
            case "getendpointnames":
                return table(name, "EndpointNames:", column(endpoints.keySet()));
            case "iotconfig":
                if (ASCIIUtil.IsNodePresent(nodes, "current"))
                    return iotConfig.ToString() + "\n";
                Command_IotConfig given = new Command_IotConfig();
                given.FromString(line);
                for (String endpoint : new String[]{given.getActivemgmtep(), given.getActivemgmtevtep(), given.getActivectrlep(),
                        given.getActivedat1ep(), given.getActivedat2ep(), given.getBackupmgmtep(), given.getBackupmgmtevtep(),
                        given.getBackupctrlep(), given.getBackupdat1ep(), given.getBackupdat2ep()}) {
                    if (endpoint != null && !endpoints.containsKey(endpoint))
                        return status(name, "Invalid Endpoint Name");
                }
                iotConfig.FromString(line);
                return status(name, "OK");
            case "log":
                String option = ASCIIUtil.GetNodeValue(nodes, "option");
                if (option == null)
                    return status(name, "Option Not Allowed for this Command");
                String target = ASCIIUtil.GetNodeValue(nodes, "target");
                if (target != null)
                    logs.put(option + " " + ASCIIUtil.GetNodeValue(nodes, "choice"), Short.valueOf(target));
                return status(name, "OK");
            default:
                return null;
        }
    }

    private static String ssid(String[] nodes) {
        String ssid = ASCIIUtil.GetNodeValue(nodes, "ssid");
        return ssid == null ? null : ssid.replace("\"", "");
    }

    /** A Wi-Fi operation, answered under its flag's name; the channel band under "wpaconfig". */
    private String wpa(String[] nodes) {
        String flag = nodes.length > 1 ? nodes[1].trim().split(" ")[0] : "wpaconfig";
        if (flag.equals("channelmask"))
            flag = "wpaconfig";
        if (!settings.apply("wificonfig").contains(".on"))
            return status(flag, "WIFI Error - Wifi is off");
        String ssid = ssid(nodes);
        switch (flag) {
            case "addbss":
                profiles.put(ssid, String.join(" .", nodes));
                return status(flag, "OK");
            case "deletebss":
                if (profiles.remove(ssid) == null)
                    return status(flag, "WIFI Error - SSID not found");
                if (ssid.equals(connectedSsid))
                    connectedSsid = null;
                return status(flag, "OK");
            case "list":
                return table(flag, "SSID:", column(profiles.keySet()));
            case "connectbss":
                if (!profiles.containsKey(ssid) || !networksInRange.containsKey(ssid))
                    return status(flag, "WIFI Error - SSID not found");
                connectedSsid = ssid;
                return status(flag, "OK") + "Notification:WPAEvent,Type:Connected,SSID:" + ssid + "\n";
            case "disconnectbss":
                connectedSsid = null;
                return status(flag, "OK");
            case "preferred":
                preferredSsid = ssid;
                return status(flag, "OK");
            case "scan":
                StringBuilder scan = new StringBuilder(table(flag, "SSID:,MAC:,Protocol:,Level:"));
                for (Map.Entry<String, String[]> network : networksInRange.entrySet())
                    scan.append(",,").append(network.getKey()).append(",").append(String.join(",", network.getValue())).append("\n");
                return scan.toString();
            case "status":
                return table(flag, "Name:,Value:", new String[]{"wifi", "on"},
                        new String[]{"STATE", connectedSsid == null ? "DISCONNECTED" : "COMPLETED"},
                        new String[]{"ssid", connectedSsid == null ? "" : connectedSsid},
                        new String[]{"PreferredSSID", preferredSsid == null ? "" : preferredSsid},
                        new String[]{"ChannelListMask", channelMask},
                        new String[]{"2_4GHzAllowedChannelListMask", ALLOWED_2_4},
                        new String[]{"5GHzNonDFSAllowedChannelListMask", ALLOWED_5_NODFS},
                        new String[]{"5GHzDFSAllowedChannelListMask", ALLOWED_5_DFS});
            case "upload":
                return table(flag, "File:", column(certificates.keySet()));
            case "wpaconfig":
                String mask = ASCIIUtil.GetNodeValue(nodes, "channelmask");
                if (mask == null || mask.matches("0x0*"))
                    return status(flag, "WIFI Error - No channel in band");
                channelMask = mask;
                return status(flag, "OK");
            default:
                return status(flag, "OK");
        }
    }

    private String certificate(String[] nodes) {
        String name = "certificateconfig";
        String file = ASCIIUtil.GetNodeValue(nodes, "file");
        if (ASCIIUtil.IsNodePresent(nodes, "list"))
            return table(name, "File:", column(certificates.keySet()));
        if (ASCIIUtil.IsNodePresent(nodes, "add")) {
            uploadName = file;
            upload = new StringBuilder();
            return "";
        }
        if (ASCIIUtil.IsNodePresent(nodes, "removeall"))
            certificates.clear();
        else if (ASCIIUtil.IsNodePresent(nodes, "remove") && certificates.remove(file) == null)
            return status(name, "File Not Found");
        return status(name, "OK");
    }

    /**
     * Sets, updates, deletes or echoes one endpoint; an echo is the endpoint's command text. A SOTI
     * command without a name is for the reader's SOTI endpoint, SOTI_ACTIVE.
     */
    private String endpoint(String line, String[] nodes) {
        String name = "endpointconfig";
        if (ASCIIUtil.IsNodePresent(nodes, "current")) {
            String active = endpoints.get(iotConfig.getActivemgmtep());
            return active == null ? status(name, "No Active Endpoint") : active + "\n";
        }
        Command_EndpointConfig given = (Command_EndpointConfig) ASCIIProcessor.createCommand(name);
        given.FromString(line);
        String epname = given.getEpname() != null ? given.getEpname()
                : given.getType() == ENUM_EP_TYPE.SOTI ? "SOTI_ACTIVE" : lastEndpoint;
        lastEndpoint = epname;
        String known = endpoints.getOrDefault(epname,
                "SOTI_ACTIVE".equals(epname) ? name + " .epname SOTI_ACTIVE .type soti" : null);
        if (ASCIIUtil.IsNodePresent(nodes, "noexec"))
            return known == null ? status(name, "Invalid Endpoint Name") : known + "\n";
        if (given.getOperation() == ENUM_EP_OPERATION.NEW) {
            endpoints.put(epname, line);
            return status(name, "OK");
        }
        if (known == null)
            return status(name, "Invalid Endpoint Name");
        if (given.getOperation() == ENUM_EP_OPERATION.DELETE) {
            endpoints.remove(epname);
        } else {
            Command_EndpointConfig merged = (Command_EndpointConfig) ASCIIProcessor.createCommand(name);
            merged.FromString(known);
            merged.FromString(line);
            endpoints.put(epname, merged.ToString());
        }
        return status(name, "OK");
    }
}
