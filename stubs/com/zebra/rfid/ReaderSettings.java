/*
 * Stand-in for what a reader's settings do on the text protocol, beside ReaderStandIn, which keeps
 * them by command text: the handheld trigger and the start and stop triggers it drives, the select
 * records and query parameters that choose the tags an inventory reaches, the transmit power's
 * effect on signal strength, dynamic power, the trigger mode attribute, and the saved
 * configuration that a reset goes back to.
 */
package com.zebra.rfid;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Param_SelectRecord;

import java.util.HashMap;
import java.util.Map;

class ReaderSettings {

    /** The attribute whose value 1 gives the handheld trigger to barcode scanning. */
    private static final String TRIGGER_MODE_ATTRIBUTE = "1664";
    /**
     * What each Gen2 select action does to the target flag of matching, then non-matching tags:
     * A asserts (inventoried A), B deasserts (inventoried B), N negates, - leaves it.
     */
    private static final String[] ACTIONS = {"AB", "A-", "-B", "N-", "BA", "B-", "-A", "-N"};

    private final Map<String, String> settings;
    private final Map<String, String> attributes;
    private final Map<String, String> capabilities;
    private Map<String, String> savedSettings;
    private Map<String, String> savedAttributes;
    boolean pressed;

    ReaderSettings(Map<String, String> settings, Map<String, String> attributes, Map<String, String> capabilities) {
        this.settings = settings;
        this.attributes = attributes;
        this.capabilities = capabilities;
    }

    private Command current(String name) {
        Command command = ASCIIProcessor.createCommand(name);
        command.FromString(settings.get(name));
        return command;
    }

    /** Whether an inventory waits for the handheld trigger before its first round. */
    boolean startsOnTrigger() {
        return ((Command_SetStartTrigger) current("setstarttrigger")).getStartOnHandHeldTrigger();
    }

    /** Whether the trigger, pressed or released, starts a waiting inventory. */
    boolean starts() {
        Command_SetStartTrigger trigger = (Command_SetStartTrigger) current("setstarttrigger");
        return rfidTrigger() && trigger.getStartOnHandHeldTrigger() && onEvent(trigger.getTriggerType(), true);
    }

    /** Whether the trigger, pressed or released, stops a running inventory. */
    boolean stops() {
        Command_SetStopTrigger trigger = (Command_SetStopTrigger) current("setstoptrigger");
        return rfidTrigger() && trigger.getStopOnHandHeldTrigger() && onEvent(trigger.getTriggerType(), false);
    }

    private boolean onEvent(ENUM_TRIGGER_ID event, boolean unset) {
        return event == null ? pressed == unset : (event == ENUM_TRIGGER_ID.TRIGGER_PRESS) == pressed;
    }

    private boolean rfidTrigger() {
        String mode = attributes.get(TRIGGER_MODE_ATTRIBUTE);
        return mode == null || !"1".equals(ASCIIUtil.GetNodeValue(mode.split("\\."), "attvalue"));
    }

    String triggerEvent() {
        return "TriggerEvent,TriggerValue:" + (pressed ? 0 : 1);
    }

    boolean dynamicPower() {
        return settings.get("setdynamicpower").contains(".enable");
    }

    /** The tag's signal strength, weaker by as many dB as the transmit power is below its maximum. */
    short rssi(ReaderStandIn.Tag tag) {
        int power = ((Command_SetAntennaConfiguration) current("setantennaconfiguration")).getPower();
        return (short) (tag.rssi - (Integer.parseInt(capabilities.get("MAX_POWER")) - power) / 10);
    }

    /**
     * Whether an inventory reaches the tag: its SL flag and inventoried states start deasserted and
     * A, the select records change them when the inventory selects, and the query parameters pick.
     */
    boolean reaches(ReaderStandIn.Tag tag, boolean select) {
        boolean[] asserted = {true, true, true, true, false};
        Param_SelectRecord[] records = ((Command_SetSelectRecords) current("setselectrecords")).SelectRecord;
        if (select && records != null) {
            for (Param_SelectRecord record : records) {
                int target = record.getTarget().getEnumValue();
                char action = ACTIONS[record.getAction().getEnumValue()].charAt(matches(tag, record) ? 0 : 1);
                if (action != '-')
                    asserted[target] = action == 'N' ? !asserted[target] : action == 'A';
            }
        }
        Command_SetQueryParams query = (Command_SetQueryParams) current("setqueryparams");
        int sl = query.getQuerySelect().getEnumValue();
        return (sl < 2 || asserted[4] == (sl == 3))
                && asserted[query.getQuerySession().getEnumValue()] == (query.getQueryTarget().getEnumValue() == 0);
    }

    private static boolean matches(ReaderStandIn.Tag tag, Param_SelectRecord record) {
        if (!"epc".equals(record.getMaskBank().getEnumValue()))
            return false;
        String pc = String.format("%04X", (tag.epc.length() / 4) << 11);
        String bank = bits(String.format("%04X", ReaderTagAccess.crc(pc + tag.epc)) + pc + tag.epc);
        String pattern = bits((String) ASCIIUtil.ConvertArrayToString(record.getMatchPattern(), "byteArray", "HEX"));
        int start = record.getMaskStartPos();
        int length = record.getMatchLength();
        return length <= pattern.length() && start + length <= bank.length()
                && bank.substring(start, start + length).equals(pattern.substring(0, length));
    }

    private static String bits(String hex) {
        StringBuilder sb = new StringBuilder();
        for (char digit : hex.toCharArray())
            sb.append(Integer.toBinaryString(16 | Character.digit(digit, 16)).substring(1));
        return sb.toString();
    }

    void save() {
        savedSettings = new HashMap<>(settings);
        savedAttributes = new HashMap<>(attributes);
    }

    /** After a reset, the saved configuration comes back over the defaults. */
    void restore() {
        if (savedSettings != null) {
            settings.putAll(savedSettings);
            attributes.putAll(savedAttributes);
        }
    }

    void forget() {
        savedSettings = null;
        savedAttributes = null;
    }
}
