/*
 * Stand-in for the tag side of an RFID reader on the text protocol: the memory banks and locks of
 * the tags the reader stand-in holds, and its answers to the access commands (read, write and
 * block write, lock, kill, block erase, block permalock), access sequences, brand check, the
 * Gen2v2 commands and locating, as the project's command library writes and parses them. Tags
 * behave as Gen2 tags do: a wrong access password silences the tag, a locked field takes writes
 * only in the secured state. No cryptography is computed: authenticate, readbuffer and crypto
 * answer with the data a test gave the tag.
 */
package com.zebra.rfid;

import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_SelectRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ReaderTagAccess {
    private static final List<String> BANKS = Arrays.asList("reserved", "epc", "tid", "user");
    private static final List<String> GEN2V2 = Arrays.asList("authenticate", "readbuffer", "untraceable", "crypto");
    private static final String ACCESS_LABELS = "EPC:,PC:,RSSI:,Operation:,MemBank:,MemData:,Words:,OpStatus:,PermaLock:";
    private static final String LOCKED = "tag memory locked error";
    private static final String OVERRUN = "tag memory overrun error";
    private static final String SILENT = "no response from tag";
    /** Words a permalock block holds. */
    private static final int BLOCK_WORDS = 1;

    private final List<ReaderStandIn.Tag> tags;
    private final Map<String, String> settings;
    /** The operations of the access sequence, each as the command line that gave it. */
    private final List<String> sequence = new ArrayList<>();
    private boolean recording;
    /** The command line of the running operation. */
    private String running;

    ReaderTagAccess(List<ReaderStandIn.Tag> tags, Map<String, String> settings) {
        this.tags = tags;
        this.settings = settings;
    }

    /**
     * The reply to an access command that ends at once (building the access sequence), or null
     * when the command starts a radio operation.
     */
    String command(String name, String line) {
        switch (name) {
            case "beginaccesssequence":
                sequence.clear();
                recording = true;
                return ReaderStandIn.status(name, "OK");
            case "endaccesssequence":
                recording = false;
                return ReaderStandIn.status(name, "OK");
            case "execaccesssequence":
            case "locatetag":
            case "brandcheck":
                return null;
            default:
                if (!recording)
                    return null;
                sequence.add(line);
                return ReaderStandIn.status(name, "OK");
        }
    }

    /** The labels of the operation's reply header; the operation is the one reported from now on. */
    String labels(String name, String line) {
        running = line;
        if (name.equals("locatetag"))
            return "EPC:,ProximityPercent:";
        if (name.equals("brandcheck"))
            return "EPC:,PC:,RSSI:,BrandId:";
        if (GEN2V2.contains(name))
            return "EPC:,PC:,RSSI:,G2V2Operation:,Response:,Result:";
        return ACCESS_LABELS;
    }

    /** Whether the operation ends after one pass over the field of view: each access command does. */
    boolean once(String name) {
        return !name.equals("inventory") && !name.equals("execaccesssequence") && !name.equals("locatetag");
    }

    /** The tag's report line for the running operation, empty when the operation does not reach it. */
    String report(String name, ReaderStandIn.Tag tag) {
        String[] nodes = running.split("\\.");
        if (name.equals("locatetag"))
            return locate(nodes, tag) ? ReaderStandIn.line(tag.epc, Math.max(0, Math.min(100, (tag.rssi + 100) * 100 / 70))) : "";
        if (!reached(ASCIIUtil.GetNodeValue(nodes, "criteriaindex"), tag))
            return "";
        String epc = epc(tag);
        String pc = String.format("%04X", (epc.length() / 4) << 11);
        if (name.equals("brandcheck")) {
            String length = ASCIIUtil.GetNodeValue(nodes, "epclength");
            boolean brand = !tag.brandId.isEmpty() && Integer.parseInt(tag.brandId, 16) == Integer.parseInt(ASCIIUtil.GetNodeValue(nodes, "brandid"))
                    && (length == null || Integer.parseInt(length) == 0 || Integer.parseInt(length) == epc.length() * 4);
            return ReaderStandIn.line(epc, pc, tag.rssi, brand);
        }
        if (GEN2V2.contains(name)) {
            Object[] answer = gen2v2(name, nodes, tag);
            return ReaderStandIn.line(epc, pc, tag.rssi, name, answer[0], answer[1]);
        }
        List<String> lines = name.equals("execaccesssequence") ? sequence : Arrays.asList(running);
        String[][] results = new String[lines.size()][];
        for (int i = 0; i < results.length; i++)
            results[i] = access(lines.get(i), tag);
        Object[] values = new Object[9];
        values[0] = epc;
        values[1] = pc;
        values[2] = tag.rssi;
        for (int column = 0; column < 6; column++) {
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < results.length; i++)
                joined.append(i == 0 ? "" : ";").append(results[i][column]);
            values[3 + column] = joined;
        }
        return ReaderStandIn.line(values);
    }

    /** Whether the access criteria record the index names (none: every tag) picks the tag. */
    private boolean reached(String criteriaIndex, ReaderStandIn.Tag tag) {
        if (ASCIIUtil.isNullOrBlank(criteriaIndex) || settings.get("setaccesscriteria") == null)
            return true;
        Command_SetAccessCriteria criteria = new Command_SetAccessCriteria();
        criteria.FromString(settings.get("setaccesscriteria"));
        int index = Integer.parseInt(criteriaIndex) - 1;
        if (criteria.AccessFilterRecord == null || index >= criteria.AccessFilterRecord.length || criteria.AccessFilterRecord[index] == null)
            return true;
        String[] record = criteria.AccessFilterRecord[index].ToString().split("\\.");
        for (String filter : new String[]{"filter1", "filter2"}) {
            String data = ASCIIUtil.GetNodeValue(record, filter + "data");
            if (data == null)
                continue;
            String mask = ASCIIUtil.GetNodeValue(record, filter + "mask");
            int start = Integer.parseInt(ASCIIUtil.GetNodeValue(record, filter + "maskstartpos")) * 4;
            int length = Math.min(data.length(), Integer.parseInt(ASCIIUtil.GetNodeValue(record, filter + "matchlength")) * 4);
            String memory = bank(tag, BANKS.indexOf(ASCIIUtil.GetNodeValue(record, filter + "maskbank")));
            boolean match = memory.length() >= start + length;
            for (int i = 0; match && i < length; i++) {
                int bits = mask == null || i >= mask.length() ? 0xF : Character.digit(mask.charAt(i), 16);
                match = (Character.digit(memory.charAt(start + i), 16) & bits) == (Character.digit(data.charAt(i), 16) & bits);
            }
            if (ASCIIUtil.IsNodePresent(record, filter + "domatch") && !match || ASCIIUtil.IsNodePresent(record, filter + "nomatch") && match)
                return false;
        }
        return true;
    }

    /** Whether locating reaches the tag: its EPC, or for multi-tag locating a select record that matches it. */
    private boolean locate(String[] nodes, ReaderStandIn.Tag tag) {
        if (!ASCIIUtil.IsNodePresent(nodes, "multienable"))
            return tag.epc.equalsIgnoreCase(ASCIIUtil.GetNodeValue(nodes, "epc"));
        Command_SetSelectRecords select = new Command_SetSelectRecords();
        select.FromString(settings.getOrDefault("setselectrecords", "setselectrecords"));
        for (Param_SelectRecord record : select.SelectRecord == null ? new Param_SelectRecord[0] : select.SelectRecord) {
            String memory = bank(tag, record.getMaskBank() == null ? 1 : BANKS.indexOf(record.getMaskBank().getEnumValue()));
            String pattern = (String) ASCIIUtil.ConvertArrayToString(record.getMatchPattern(), "byteArray", "HEX");
            boolean match = memory.length() * 4 >= record.getMaskStartPos() + record.getMatchLength();
            for (int i = 0; match && i < record.getMatchLength(); i++)
                match = bit(memory, record.getMaskStartPos() + i) == bit(pattern, i);
            if (match)
                return true;
        }
        return false;
    }

    /** The EPC the tag shows: untraceable may hide all but its first words. */
    static String epc(ReaderStandIn.Tag tag) {
        for (String hide : tag.hidden) {
            if (hide.startsWith("epc "))
                return tag.epc.substring(0, Math.min(tag.epc.length(), 4 * Integer.parseInt(hide.substring(4))));
        }
        return tag.epc;
    }

    private static int bit(String hex, int index) {
        return index / 4 >= hex.length() ? 0 : (Character.digit(hex.charAt(index / 4), 16) >> (3 - index % 4)) & 1;
    }

    /** A bank's words as hex: 0 the kill then access password, 1 CRC, PC and EPC, 2 TID, 3 user. */
    static String bank(ReaderStandIn.Tag tag, int bank) {
        switch (bank) {
            case 0:
                return tag.reserved;
            case 1:
                String pcEpc = String.format("%04X", (tag.epc.length() / 4) << 11) + tag.epc;
                return String.format("%04X", crc(pcEpc)) + pcEpc;
            case 2:
                return tag.hidden.contains("alltid") ? "" : tag.hidden.contains("sometid") ? tag.tid.substring(0, Math.min(8, tag.tid.length())) : tag.tid;
            default:
                return tag.hidden.contains("user") ? "" : tag.user;
        }
    }

    /** The Gen2 stored CRC-16 of the PC and EPC words. */
    static int crc(String hex) {
        int crc = 0xFFFF;
        for (int i = 0; i < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16) << 8;
            for (int bit = 0; bit < 8; bit++)
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return ~crc & 0xFFFF;
    }

    private static long password(String[] nodes) {
        String value = ASCIIUtil.GetNodeValue(nodes, "password");
        return ASCIIUtil.isNullOrBlank(value) ? 0 : Long.parseLong(value);
    }

    /**
     * Whether the tag is in the secured state for the password given: a tag with no access
     * password always is. Null when a wrong password silences the tag.
     */
    private static Boolean secured(ReaderStandIn.Tag tag, long password) {
        long access = Long.parseLong(tag.reserved.substring(8, 16), 16);
        if (password == 0)
            return access == 0;
        return password == access ? Boolean.TRUE : null;
    }

    /** The lock field a word of a bank belongs to: kill, access, epc, tid or user. */
    private static String field(int bank, int word) {
        return bank == 0 ? (word < 2 ? "kill" : "access") : BANKS.get(bank);
    }

    /** Whether the field's lock lets the tag write it (or, for a password, read it) in this state. */
    private static boolean open(ReaderStandIn.Tag tag, String field, boolean secured) {
        String lock = tag.locks.getOrDefault(field, "accessible");
        return lock.equals("accessible") || lock.equals("permaccessible") || lock.equals("securedaccessible") && secured;
    }

    /** Runs one access command on the tag: {operation, bank, data, words, status, permalock}. */
    String[] access(String line, ReaderStandIn.Tag tag) {
        String[] nodes = line.split("\\.");
        String name = line.split(" ")[0].toLowerCase(Locale.ENGLISH);
        String bankName = ASCIIUtil.GetNodeValue(nodes, "bank");
        int bank = bankName == null ? 1 : BANKS.indexOf(bankName);
        int offset = number(nodes, "offset");
        String[] result = {name, String.valueOf(bank), "", "0", "ok", ""};
        Boolean secured = name.equals("kill") ? Boolean.FALSE : secured(tag, password(nodes));
        if (secured == null) {
            result[4] = SILENT;
            return result;
        }
        switch (name) {
            case "read":
                String memory = bank(tag, bank);
                int length = number(nodes, "length") == 0 ? memory.length() / 4 - offset : number(nodes, "length");
                if (offset < 0 || length < 0 || (offset + length) * 4 > memory.length())
                    result[4] = OVERRUN;
                else if (bank == 0 && (!open(tag, field(0, offset), secured) || !open(tag, field(0, offset + length - 1), secured)))
                    result[4] = LOCKED;
                else
                    result[2] = memory.substring(offset * 4, (offset + length) * 4);
                break;
            case "write":
                if (ASCIIUtil.IsNodePresent(nodes, "doblockwrite"))
                    result[0] = "blockwrite";
                result[4] = write(tag, bank, offset, ASCIIUtil.GetNodeValue(nodes, "data"), secured);
                result[3] = result[4].equals("ok") ? String.valueOf(ASCIIUtil.GetNodeValue(nodes, "data").length() / 4) : "0";
                break;
            case "blockerase":
                char[] zeros = new char[number(nodes, "length") * 4];
                Arrays.fill(zeros, '0');
                result[4] = write(tag, bank, offset, new String(zeros), secured);
                result[3] = result[4].equals("ok") ? String.valueOf(number(nodes, "length")) : "0";
                break;
            case "lock":
                result[4] = lock(tag, nodes, secured);
                break;
            case "kill":
                long kill = Long.parseLong(tag.reserved.substring(0, 8), 16);
                if (kill == 0)
                    result[4] = "zero kill password error";
                else if (kill != password(nodes))
                    result[4] = SILENT;
                else
                    tags.remove(tag);
                break;
            case "blockpermalock":
                result[5] = permalock(tag, bank, nodes, secured, result);
                break;
            default:
                result[4] = "reader non specific error";
                break;
        }
        return result;
    }

    private static int number(String[] nodes, String name) {
        String value = ASCIIUtil.GetNodeValue(nodes, name);
        return ASCIIUtil.isNullOrBlank(value) ? 0 : Integer.parseInt(value);
    }

    /** Writes hex words into a bank from offset when every word takes it; an EPC write changes the tag's EPC. */
    private String write(ReaderStandIn.Tag tag, int bank, int offset, String data, boolean secured) {
        String memory = bank(tag, bank);
        int words = data.length() / 4;
        int size = bank == 1 ? 2 + 31 : memory.length() / 4;
        if (offset < 0 || offset + words > size)
            return OVERRUN;
        for (int word = offset; word < offset + words; word++) {
            if (!open(tag, field(bank, word), secured) || tag.permalocked.contains(bank + ":" + word / BLOCK_WORDS))
                return LOCKED;
        }
        StringBuilder content = new StringBuilder(memory);
        while (content.length() < offset * 4)
            content.append("0000");
        content.replace(offset * 4, Math.min(content.length(), (offset + words) * 4), data.toUpperCase(Locale.ENGLISH));
        String written = content.toString();
        if (bank == 0)
            tag.reserved = written;
        else if (bank == 1)
            tag.epc = written.substring(8);
        else if (bank == 2)
            tag.tid = written;
        else
            tag.user = written;
        return "ok";
    }

    /** Sets each lock field the command names, in the secured state only; a permanent lock stays. */
    private static String lock(ReaderStandIn.Tag tag, String[] nodes, boolean secured) {
        if (!secured)
            return LOCKED;
        String[][] fields = {{"killpwd", "kill"}, {"accesspwd", "access"}, {"epcmem", "epc"}, {"tidmem", "tid"}, {"usermem", "user"}};
        for (String[] field : fields) {
            String value = ASCIIUtil.GetNodeValue(nodes, field[0]);
            String lock = tag.locks.getOrDefault(field[1], "accessible");
            if (value != null && !value.equals(lock) && (lock.equals("permaccessible") || lock.equals("alwaysnotaccessible")))
                return LOCKED;
        }
        for (String[] field : fields) {
            String value = ASCIIUtil.GetNodeValue(nodes, field[0]);
            if (value != null)
                tag.locks.put(field[1], value);
        }
        return "ok";
    }

    /**
     * Block permalock: with .dolock marks the blocks the mask names from blockptr (16 blocks a mask
     * word), otherwise reads their state; returns the state of the range as a hex mask.
     */
    private static String permalock(ReaderStandIn.Tag tag, int bank, String[] nodes, boolean secured, String[] result) {
        int first = number(nodes, "blockptr") * 16;
        int blocks = number(nodes, "blockrange") * 16;
        String mask = ASCIIUtil.GetNodeValue(nodes, "blockmask");
        boolean lock = ASCIIUtil.IsNodePresent(nodes, "dolock");
        if (lock && !secured) {
            result[4] = LOCKED;
            return "";
        }
        for (int i = 0; lock && mask != null && i < Math.min(blocks, mask.length() * 4); i++) {
            if (bit(mask, i) == 1)
                tag.permalocked.add(bank + ":" + (first + i));
        }
        StringBuilder state = new StringBuilder();
        for (int i = 0; i < blocks; i += 4) {
            int nibble = 0;
            for (int j = 0; j < 4; j++)
                nibble = nibble << 1 | (tag.permalocked.contains(bank + ":" + (first + i + j)) ? 1 : 0);
            state.append(Character.toUpperCase(Character.forDigit(nibble, 16)));
        }
        return state.toString();
    }

    /** {response, result} of a Gen2v2 command on the tag. */
    private Object[] gen2v2(String name, String[] nodes, ReaderStandIn.Tag tag) {
        Boolean secured = secured(tag, password(nodes));
        if (secured == null)
            return new Object[]{"", SILENT};
        if (!name.equals("untraceable")) {
            String response = tag.responses.get(name);
            return response == null ? new Object[]{"", "not supported"} : new Object[]{response, "OK"};
        }
        if (!secured)
            return new Object[]{"", LOCKED};
        if (ASCIIUtil.IsNodePresent(nodes, "hideepc") || ASCIIUtil.IsNodePresent(nodes, "showepc"))
            tag.hidden.removeIf(hide -> hide.startsWith("epc "));
        if (ASCIIUtil.IsNodePresent(nodes, "hideepc"))
            tag.hidden.add("epc " + number(nodes, "epclen"));
        String[][] switches = {{"hidealltid", "alltid"}, {"hidesometid", "sometid"}, {"hideuser", "user"}};
        for (String[] hide : switches) {
            if (ASCIIUtil.IsNodePresent(nodes, hide[0]))
                tag.hidden.add(hide[1]);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "showtid")) {
            tag.hidden.remove("alltid");
            tag.hidden.remove("sometid");
        }
        if (ASCIIUtil.IsNodePresent(nodes, "showuser"))
            tag.hidden.remove("user");
        return new Object[]{"", "OK"};
    }
}
