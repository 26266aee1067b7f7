/*
 * Records where the power-state label sits in a comma-separated reply header, for the
 * READERPOWERSTATE response type.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

//Class Name : ReaderPowerState
class METADATA_ReaderPowerState  extends MetaData
{

    /**
     * Position of the "PowerState:" field in the comma-split metadata, or -1 when absent.
     */
    public int Power_State_index = -1;

    public RESPONSE_TYPE getResponseType()
    {
        return RESPONSE_TYPE.READERPOWERSTATE;
    }

    public static METADATA_ReaderPowerState FromString(String str)
    {
        METADATA_ReaderPowerState _Response = new METADATA_ReaderPowerState();
        // A null str throws here. For "Status:,PowerState:" the index is 1, while an element like
        // "PowerState:On" passes contains but not indexOf, leaving -1.
        List<String> metaDataFields = Arrays.asList(str.split(","));
        if (str.contains("PowerState:")) {
            _Response.Power_State_index = metaDataFields.indexOf("PowerState:");
        }
        return _Response;
    }
}
