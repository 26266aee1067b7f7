package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_GetBatteryHealth;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetPowerState;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetPowerState;
import com.zebra.ASCII_SDK.Command_UserFeedback;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import java.io.IOException;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {

  @Override
  protected int RegisterEventNotification(int readerHandle,  RFID_EVENT_TYPE eventType, int eventHandle) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"RegisterEventNotification");
    // A fresh command is built on every call, so only the flag set by the matching case below is
    // sent. Event types marked "no implementation" return success without sending anything, and
    // unknown values return a parameter error.
    Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
    // Echo off is set only when registering; the deregister command below does not set it.
    command_protocolConfig.setEchoOff(true);
    switch (eventType.getValue()) {
      case 1:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 4:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 5:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 8:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 9:
        //Database Event Notify
        command_protocolConfig.setIncDatabaseEventNotify(true);
        break;
      case 11:
      //Radio Error Event Notify
        command_protocolConfig.setIncRadioerrorEventNotify(true);
        break;
      case 12:
        // MODEL_NAME comes from the capabilities cache filled in getLinkProfilesCaps. If that
        // cache is empty or has no model name, the else branch is taken.
        if ((ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD8500")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD40")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("TC22")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("TC27")) ||
          (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD90"))
        ){
          //Enable for RFD8500, RFD40, TC22, TC27, RFD90
          command_protocolConfig.setInctriggereventnotify(true);
          command_protocolConfig.setExctriggereventnotify(false);
        } else {
          //Trigger Event Notify
          command_protocolConfig.setInctriggereventnotify(false);
          command_protocolConfig.setExctriggereventnotify(true);
        }
        break;

      case 14:
      //Temperature event Notify
      command_protocolConfig.setIncTemperatureEventNotify(true);
        break;
      case 15:
      //OperEndSummary Notify
      command_protocolConfig.setIncOperEndSummaryNotify(true);
      break;
      case 16:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 17:
      //Power Event Notify
      command_protocolConfig.setIncPowerEventNotify(true);
      break;
      case 18:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 19:
        //Wpa Event Notify
        command_protocolConfig.setIncWpaEventNotify(true);
        break;
      case 20:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 21:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 22:
        return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation

      default: return RFIDResults.RFID_API_PARAM_ERROR.getValue();   //parameter error
    }
    try
    {
      // If the send fails, the reader's status is never read and a send error is returned instead.
      sendCommand(command_protocolConfig);
    }
    catch (IOException e)
    {
      ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
      logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");
      return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
    }
    // When the send succeeds, the result is whatever status the reader reports for ProtocolConfig.
    return GetStatus("ProtocolConfig",null).getValue();
  }

  @Override
  protected int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"DeregisterEventNotification");
    Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
    // Case 20 has no entry in this switch, so deregistering it falls to default and returns a
    // parameter error, while registering it returns success.
    switch (eventType.getValue()) {
      case 1:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 4:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 5:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 8:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 9:
        //Database Event Notify
        command_protocolConfig.setExcDatabaseEventNotify(true);
        break;
      case 11:
      //Radio Error Event Notify
      command_protocolConfig.setExcRadioerrorEventNotify(true);
      break;
      case 12:
      //Trigger Event Notify
      command_protocolConfig.setExctriggereventnotify(true);
      break;
      case 14:
      //Temperature event Notify
      command_protocolConfig.setExcTemperatureEventNotify(true);
      break;
      case 15:
      //OperEndSummary Notify
      command_protocolConfig.setExcOperEndSummaryNotify(true);
      break;
      case 16:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 17:
      //Power Event Notify
      command_protocolConfig.setExcPowerEventNotify(true);
      break;
      case 18:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 19:
        //Wpa Event Notify
        command_protocolConfig.setExcWpaEventNotify(true);
        break;
      case 21:
      return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      case 22:
        return RFIDResults.RFID_API_SUCCESS.getValue(); //no implementation
      default: return RFIDResults.RFID_API_PARAM_ERROR.getValue();   //parameter error
    }
    try
    {
      sendCommand(command_protocolConfig);
    }
    catch (IOException e)
    {
      ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
      logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");
      return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
    }
    return GetStatus("ProtocolConfig",null).getValue();
  }
  //endregion
  //region Reader Capabilities

  private RFIDResults getLinkProfilesCaps(ReaderCapabilities readerCaps, boolean skipCmdSend)
  {
    ASCIIProcessor.LOGGER.log(Level.INFO,"getLinkProfilesCaps");
    RFIDResults results;
    if(!skipCmdSend)
    {
      try {
        // The cache is cleared before sending, so the fields read below come only from what
        // arrives after this send. With skipCmdSend true, nothing is cleared or sent, and whatever
        // the cache already holds is read again.
        ASCIIHelper.capabilities.clear();
        Command_GetCapabilities getCapabilities = new Command_GetCapabilities();
        sendCommand(getCapabilities);
      } catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetCapabilities command",e);
        return RFIDResults.RFID_COMM_SEND_ERROR;
      }
    }
    results = GetStatus("GetCapabilities",null);
    if(results == RFIDResults.RFID_API_SUCCESS)
    {
      // Each field is written only when its key is present. Missing keys leave the value
      // readerCaps already held.
      if(ASCIIHelper.capabilities.containsKey("SERIAL_NUMBER"))
      {
        readerCaps.m_sSerialNumber = ASCIIHelper.capabilities.get("SERIAL_NUMBER");
      }
      if(ASCIIHelper.capabilities.containsKey("MODEL_NAME"))
      {
        readerCaps.m_sModelName = ASCIIHelper.capabilities.get("MODEL_NAME");
      }
      if(ASCIIHelper.capabilities.containsKey("MANUFACTURER_NAME"))
      {
        readerCaps.m_sManufacturerName = ASCIIHelper.capabilities.get("MANUFACTURER_NAME");
      }
      if(ASCIIHelper.capabilities.containsKey("MANUFACTURING_DATE"))
      {
        readerCaps.m_sManufacturingDate = ASCIIHelper.capabilities.get("MANUFACTURING_DATE");
      }
      if(ASCIIHelper.capabilities.containsKey("SCANNER_NAME"))
      {
        readerCaps.m_sScannerName = ASCIIHelper.capabilities.get("SCANNER_NAME");
      }
      if(ASCIIHelper.capabilities.containsKey("ASCII_VERSION"))
      {
        readerCaps.m_sAsciiVersion = ASCIIHelper.capabilities.get("ASCII_VERSION");
      }
      if(ASCIIHelper.capabilities.containsKey("SELECT_FILTERS"))
      {
        // Integer.parseInt throws NumberFormatException on a non-numeric value. Only IOException
        // is caught in this method, so that exception reaches the caller.
        readerCaps.m_nMaxNumPreFilters = Integer.parseInt(ASCIIHelper.capabilities.get("SELECT_FILTERS"));
      }

      int min_power = 0;
      int max_power = 0;
      int power_steps = 0;

      if(ASCIIHelper.capabilities.containsKey("MIN_POWER"))
      {
        min_power = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
      }

      if(ASCIIHelper.capabilities.containsKey("MAX_POWER"))
      {
        max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
      }
      if(ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
      {
        power_steps = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));
      }

      // Array length is max_power - min_power + 1 whatever POWER_STEPS is, and entry i holds
      // min_power + i * power_steps. For example, min 0, max 2, steps 1 gives {0, 1, 2}. Keys that
      // are absent count as 0, so with none present this is the one-element array {0}. If
      // max_power is below min_power, this throws NegativeArraySizeException.
      readerCaps.m_TransmitPowerLevelValues = new int[(max_power - min_power) + 1];
      int power_level = min_power;
      for(int i = 0; i < readerCaps.m_TransmitPowerLevelValues.length;i++)
      {
        readerCaps.m_TransmitPowerLevelValues[i] = power_level;
        power_level+=power_steps;
      }
      if(ASCIIHelper.capabilities.containsKey("AIR_PROTOCOL_VERSION"))
      {
        readerCaps.m_sAirProtocolVersion = ASCIIHelper.capabilities.get("AIR_PROTOCOL_VERSION");
      }
      if(ASCIIHelper.capabilities.containsKey("MAX_ACCESS_SEQUENCE"))
      {
        readerCaps.m_nMaxNumOperationsInAccessSequence = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_ACCESS_SEQUENCE"));
      }
      if(ASCIIHelper.capabilities.containsKey("BD_ADDRESS"))
      {
        readerCaps.m_sBDAddress = ASCIIHelper.capabilities.get("BD_ADDRESS");
      }

      if(!skipCmdSend)
      {
        try {
          ASCIIHelper.linkedProfiles.clear();
          Command_GetSupportedLinkprofiles getSupportedLinkprofiles = new Command_GetSupportedLinkprofiles();
          sendCommand(getSupportedLinkprofiles);
        } catch (IOException e) {
          ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetSupportedLinkprofiles command",e);
          return RFIDResults.RFID_COMM_SEND_ERROR;
        }
      }
      // This runs only when GetCapabilities succeeded. If it fails, its failure is returned and
      // the capability fields set above stay filled in.
      results = GetStatus("GetSupportedLinkprofiles",null);
      if(results == RFIDResults.RFID_API_SUCCESS)
      {
        // Existing tables are replaced by exactly one table that holds every supported profile. If
        // no profiles were received, that table is empty.
        readerCaps.RFModes.m_RFModeTables.clear();
        RFModeTable rfModeTable = new RFModeTable();
        for(Response_SupportedLinkProfiles supportedLinkProfile : ASCIIHelper.linkedProfiles )
        {
          RFModeTableEntry rfModeTableEntry = new RFModeTableEntry();
          rfModeTableEntry.bdrValue = supportedLinkProfile.BDR;
          rfModeTableEntry.epcHAGTCConformance = supportedLinkProfile.EPCHAGTCConformance;
          rfModeTableEntry.minTariValue =supportedLinkProfile.MinTari;
          rfModeTableEntry.maxTariValue =supportedLinkProfile.MaxTari;
          rfModeTableEntry.stepTariValue = supportedLinkProfile.StepTari;
          rfModeTableEntry.pieValue = supportedLinkProfile.PIE;
          rfModeTableEntry.modeIdentifer = supportedLinkProfile.RFModeIndex;

          // A value that matches none of these branches leaves the entry's field at its default.
          // The same holds for the divide ratio, forward link modulation and spectral mask
          // mappings below.
          if(supportedLinkProfile.M == ENUM_MODULATION.MV_2)
          {
            rfModeTableEntry.modulation =MODULATION.MV_2;
          }
          else if(supportedLinkProfile.M == ENUM_MODULATION.MV_4)
          {
            rfModeTableEntry.modulation =MODULATION.MV_4;
          }
          else if(supportedLinkProfile.M == ENUM_MODULATION.MV_8)
          {
            rfModeTableEntry.modulation =MODULATION.MV_8;
          }
          else if(supportedLinkProfile.M == ENUM_MODULATION.MV_FM0)
          {
            rfModeTableEntry.modulation =MODULATION.MV_FM0;
          }

          if(supportedLinkProfile.DivideRatio == ENUM_DEVIDE_RATIO.DR_8)
          {
            rfModeTableEntry.divideRatio =DIVIDE_RATIO.DR_8;
          }
          else if(supportedLinkProfile.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3)
          {
            rfModeTableEntry.divideRatio =DIVIDE_RATIO.DR_64_3;
          }

          if(supportedLinkProfile.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK)
          {
            rfModeTableEntry.forwardLinkModulationType =FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
          }
          else if(supportedLinkProfile.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK)
          {
            rfModeTableEntry.forwardLinkModulationType =FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
          }
          else if(supportedLinkProfile.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK)
          {
            rfModeTableEntry.forwardLinkModulationType =FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
          }

          if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_DI;
          }
          else if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_MI;
          }
          else if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_SI;
          }
          else if(supportedLinkProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN)
          {
            rfModeTableEntry.spectralMaskIndicator =SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
          }
          rfModeTable.m_RFModeTableEntries.add(rfModeTableEntry);
        }
        readerCaps.RFModes.m_RFModeTables.add(rfModeTable);
      }
    }
    ASCIIProcessor.LOGGER.log(Level.INFO,"getLinkProfilesCaps results : "+results);
    return results;
  }

  @Override
  public RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState");
    RFIDResults results;
    // If the lock cannot be taken, the method returns a lock failure without sending anything.
    // Once the lock is held, the finally block releases it on both the normal path and the
    // IOException path.
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS,"");
      try {
        Command_GetPowerState getPowerState = new Command_GetPowerState();
        sendCommand(getPowerState);
        results = GetStatus("GetPowerState", getPowerState);
        // powerState[0] is written only on success with a non-null response; otherwise the
        // caller's value is left as it was. The caller must pass an array of length at least 1.
        if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.responseReaderPowerState != null) {
          switch (ASCIIHelper.responseReaderPowerState.Power_State) {
            case 0:
              powerState[0] = READER_POWER_STATE.POWER_STATE_OFF;
              break;
            case 1:
              powerState[0] = READER_POWER_STATE.POWER_STATE_STANDBY;
              break;
            case 2:
              powerState[0] = READER_POWER_STATE.POWER_STATE_ACTIVE;
              break;
            case 3:
              powerState[0] = READER_POWER_STATE.POWER_STATE_RF_ACTIVE;
              break;
            case 4:
              powerState[0] = READER_POWER_STATE.POWER_STATE_BT_OFF;
              break;
            // Any code outside 0..4 maps to UNKNOWN, not to an error.
            default:
              powerState[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;
              break;
          }
        }
        ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState results : "+results);
      }
      catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetReaderPowerState command",e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetReaderPowerState command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      }
      finally
      {
        unLockApi();
      }
    }
    else
    {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetReaderPowerState");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    return results;
  }

  @Override
  public RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"SetReaderPowerState");
    RFIDResults results;
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS,"");
      try {
        Command_SetPowerState setPowerState = new Command_SetPowerState();
        // The wire value is the enum's ordinal, so the declaration order of READER_POWER_STATE
        // decides what the reader receives. Reordering that enum changes the command sent.
        setPowerState.setstate(powerState.ordinal());
        sendCommand(setPowerState);
        results = GetStatus("SetPowerState", null);
        ASCIIProcessor.LOGGER.log(Level.INFO,"SetReaderPowerState results : "+results);
      }
      catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending SetReaderPowerState command",e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetReaderPowerState command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      }
      finally
      {
        unLockApi();
      }
    }
    else
    {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetReaderPowerState");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    return results;
  }

  @Override
  public RFIDResults GetBatteryHealth(int readerHandle, Integer[] state) {
    ASCIIProcessor.LOGGER.log(Level.INFO, "GetBatteryHealth");
    RFIDResults results;
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS, "");
      try {
        Command_GetBatteryHealth batteryHealth = new Command_GetBatteryHealth();
        sendCommand(batteryHealth);
        results = GetStatus("GetBatteryHealth", batteryHealth);
        // state[0] is written only on success with a non-null response, so callers must check the
        // returned result before reading it.
        if (results == RFIDResults.RFID_API_SUCCESS && ASCIIHelper.response_readerBatteryHealth != null)
          state[0] = ASCIIHelper.response_readerBatteryHealth.BatteryHealth;
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderPowerState results : " + results);
      } catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending  command", e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending  command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      } finally {
        unLockApi();
      }

    } else {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetBatteryHealth");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    return results;
  }

  @Override
  public RFIDResults SetUserFeedback(int readerHandle, int profile) {
    ASCIIProcessor.LOGGER.log(Level.INFO,"SetUserFeedback "+readerHandle);
    RFIDResults results;
    if (lockApi()) {
      logError(RFIDResults.RFID_API_SUCCESS,"");
      try {
        Command_UserFeedback userFeedback = new Command_UserFeedback();
        // The profile is passed through unchanged, with no range check here.
        userFeedback.setprofile(profile);
        sendCommand(userFeedback);
        results = GetStatus("UserFeedback",null);
      } catch (IOException e) {
        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending Reset command",e);
        logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetUserFeedback command");
        return RFIDResults.RFID_COMM_SEND_ERROR;
      } finally
      {
        unLockApi();
      }

    }
    else
    {
      logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetUserFeedback");
      return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
    ASCIIProcessor.LOGGER.log(Level.INFO,"SetUserFeedback result : "+results);
    return results;
  }

  //endregion
  //region other functions
  @Override
  protected RFIDResults UpdateReaderCaps(int readerHandle,ReaderCapabilities readerCaps)
  {
    ASCIIProcessor.LOGGER.log(Level.INFO,"UpdateReaderCaps");
    // This always sends both GetCapabilities and GetSupportedLinkprofiles, so any cached
    // capabilities and link profiles are refreshed. readerHandle is not used.
    return getLinkProfilesCaps(readerCaps,false);
  }
  //endregion
}
