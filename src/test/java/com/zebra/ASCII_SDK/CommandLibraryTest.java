/*
 * Checks the command and reply classes one at a time. ToString writes a command as its name
 * followed by ".option value" pairs for the fields that were set, and FromString reads such text
 * back into the fields. Replies are read with a METADATA object built from the header line, which
 * tells each FromString which column holds its label. Lines without that label, or with too few
 * columns, leave the fields at their defaults.
 */
package com.zebra.ASCII_SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.api3.ENUM_EP_OPERATION;
import com.zebra.rfid.api3.ENUM_EP_QOS;

import org.junit.Test;

public class CommandLibraryTest {

    @Test
    public void commandsAreWrittenAndTheirEchoesReadBack() {
        Command_SetPowerState power = new Command_SetPowerState();
        // With no state set, only the command name is written.
        assertEquals("setpowerstate", power.ToString());
        power.setstate(2);
        assertEquals("setpowerstate .state 2", power.ToString());
        Command_SetPowerState powerEcho = new Command_SetPowerState();
        // The value stops at the first comma, so the text after it is dropped.
        powerEcho.FromString("setpowerstate .state 3,ignored");
        assertEquals(3, powerEcho.getstate());

        Command_UserFeedback feedback = new Command_UserFeedback();
        feedback.setprofile(4);
        Command_UserFeedback feedbackEcho = new Command_UserFeedback();
        feedbackEcho.FromString(feedback.ToString());
        assertEquals(4, feedbackEcho.getprofile());

        Command_getCradlestatus cradle = new Command_getCradlestatus();
        // The cradle option is a flag with no value: FromString sets true when it is present and
        // false when it is missing.
        assertEquals("getcradlestatus .cradle", cradle.ToString());
        cradle.FromString(cradle.ToString());
        assertTrue(cradle.getCradlestatus());
        cradle.FromString("getcradlestatus");
        assertFalse(cradle.getCradlestatus());

        Command_IotConfig iot = new Command_IotConfig();
        iot.setActivemgmtep("mgmt1");
        iot.setBackupdat2ep("data2");
        Command_IotConfig iotEcho = new Command_IotConfig();
        iotEcho.FromString(iot.ToString());
        // Writing the echo again gives identical text, so every option that was set is both
        // written and read.
        assertEquals(iot.ToString(), iotEcho.ToString());
        assertEquals("mgmt1", iotEcho.getActivemgmtep());
        assertEquals("data2", iotEcho.getBackupdat2ep());
        assertEquals(COMMAND_TYPE.COMMAND_IOTCONFIG, iotEcho.getCommandType());
    }

    @Test
    public void endpointConfigWritesEnumValuesAndReadsThemBack() {
        Command_EndpointConfig endpoint = new Command_EndpointConfig();
        // Enum fields are written as lowercase words, so UPDATE appears as "update" in the text.
        endpoint.setOperation(ENUM_EP_OPERATION.UPDATE);
        endpoint.setEpname("ep1");
        endpoint.setPort(1883);
        endpoint.setQossub(ENUM_EP_QOS.QOS1);
        endpoint.setEncleanss(true);
        String text = endpoint.ToString();
        assertTrue(text, text.startsWith("endpointconfig .operation update .epname ep1"));

        Command_EndpointConfig echo = new Command_EndpointConfig();
        echo.FromString(text);
        assertEquals(ENUM_EP_OPERATION.UPDATE, echo.getOperation());
        assertEquals("ep1", echo.getEpname());
        assertEquals(1883, echo.getPort());
        assertEquals(ENUM_EP_QOS.QOS1, echo.getQossub());
        assertTrue(echo.getEncleanss());
        // Equal text after the round trip shows that port, QoS and the clean-session flag were all
        // read back.
        assertEquals(text, echo.ToString());
    }

    @Test
    public void blankOrMissingNodesKeepTheEarlierValue() {
        Command_SetPowerState power = new Command_SetPowerState();
        power.setstate(5);
        // A node whose value is blank is skipped, so state 5 stays.
        power.FromString("setpowerstate .state ");
        assertEquals(5, power.getstate());
        power.FromString("setpowerstate");
        assertEquals(5, power.getstate());

        Command_EndpointConfig endpoint = new Command_EndpointConfig();
        endpoint.setEpname("ep1");
        // Only the port node is present, and epname keeps "ep1" rather than being cleared.
        endpoint.FromString("endpointconfig .port 8883");
        assertEquals("ep1", endpoint.getEpname());
        assertEquals(8883, endpoint.getPort());
    }

    @Test
    public void repliesAreReadAtTheirHeaderColumns() {
        String header = "Command:getbatteryhealth,Status:OK,Battery Health:";
        // The label may contain a space, as "Battery Health" does; with Command and Status taking
        // the first two columns, ",,87" puts 87 in the third.
        Response_ReaderBatteryHealth health = Response_ReaderBatteryHealth.FromString(",,87",
                METADATA_ReaderBatteryHealth.FromString(header));
        assertEquals(87, health.BatteryHealth);

        Response_ReaderPowerState power = Response_ReaderPowerState.FromString(",,2",
                METADATA_ReaderPowerState.FromString("Command:getpowerstate,Status:OK,PowerState:"));
        assertEquals(2, power.Power_State);

        Response_ReaderFriendlyName name = Response_ReaderFriendlyName.FromString(",,Dock 7",
                METADATA_ReaderFriendlyName.FromString("Command:cmfriendlyname,Status:OK,FriendlyName:"));
        assertEquals("Dock 7", name.FriendlyName);

        // Certificate replies collect each File value into a list, one line per entry.
        Response_WPACertificates certificates = Response_WPACertificates.FromString(",,ca.pem",
                METADATA_CertificateManagement.FromString("Command:certificateconfig,Status:OK,File:"));
        assertEquals("ca.pem", certificates.wpaCertificates.get(0));
    }

    @Test
    public void columnsPastTheFieldsOrMissingLabelsLeaveDefaults() {
        // "," has only two columns, so the third, where FriendlyName sits, is missing and the
        // field stays null.
        Response_ReaderFriendlyName shortLine = Response_ReaderFriendlyName.FromString(",",
                METADATA_ReaderFriendlyName.FromString("Command:cmfriendlyname,Status:OK,FriendlyName:"));
        assertNull(shortLine.FriendlyName);

        // The header says Health, not Battery Health, so no column matches and BatteryHealth stays
        // 0.
        Response_ReaderBatteryHealth noLabel = Response_ReaderBatteryHealth.FromString(",,87",
                METADATA_ReaderBatteryHealth.FromString("Command:getbatteryhealth,Status:OK,Health:"));
        assertEquals(0, noLabel.BatteryHealth);

        // Without a File label the list is still created, only empty.
        Response_WPACertificates none = Response_WPACertificates.FromString(",,ca.pem",
                METADATA_CertificateManagement.FromString("Command:upload,Status:OK"));
        assertTrue(none.wpaCertificates.isEmpty());
    }
}
