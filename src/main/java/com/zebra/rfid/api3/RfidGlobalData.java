/*
 * Keeps the client-side copy of one reader's settings: trigger and duty-cycle defaults,
 * per-antenna singulation controls, RF configs and pre-filters, and an access-operation sequence.
 * The limits used to check changes (antenna count, maximum pre-filters, maximum sequence
 * operations, state-aware singulation support) come from readerCapabilities, so it must be filled
 * in before AddPrefilter, setSingulationControl or AddOperationToAccessSequence is called.
 * Per-antenna lists are indexed by antenna ID minus one, and antenna ID 0 stands for every
 * antenna. Pre-filter insertion uses get and set on preFilterList and m_UserPreFilterAction, so
 * both need one slot per antenna beforehand, while the constructor creates them empty. Most
 * methods report their outcome as an RFIDResults code.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.UserNVM;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RfidGlobalData
{
	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger ( RfidGlobalData.class.toString() );
	private UserNVM userNVM;
	private UserNVM userNVM2;
	
	public UserNVM getUserNVM() {
		return userNVM;
	}

	public void setUserNVM(UserNVM userNVM) {
		this.userNVM = userNVM;
	}
	
	public UserNVM getUserNVM2() {
		return userNVM2;
	}

	public void setUserNVM2( UserNVM userNVM2) {
		this.userNVM2 = userNVM2;
	}

	public List<GPI> gpiPorts;
	protected short[] AntennaOlioMap;
	boolean IsBrandIDCheckEnable;
	/**
	 * Together with the next field, records the operation and index from the most recent
	 * AddOperationToAccessSequence call, whether or not it succeeded.
	 */
	int AddOperationToAccessSequence_operationIndex;
	TagAccess.Sequence.Operation AddOperationToAccessSequence_operation;
	
	public short[] getAntennaOlioMap() {
		return AntennaOlioMap;
	}
	
	public boolean isBrandIDCheckEnable() {
		return IsBrandIDCheckEnable;
	}

	public void setBrandIDCheckEnable(boolean isBrandIDCheckEnable) {
		IsBrandIDCheckEnable = isBrandIDCheckEnable;
	}

	public void setAntennaOlioMap(short[] antennaOlioMap) {
		AntennaOlioMap = antennaOlioMap;
	}
	protected int debounceTime;
	public int getDebounceTime() {
		return debounceTime;
	}
	
	public void setDebounceTime(int debounceTime) {
		this.debounceTime = debounceTime;
	}

	//Operation Sequence
	protected TreeMap<Integer, TagAccess.Sequence.Operation> OpSequence;
	public TreeMap<Integer, TagAccess.Sequence.Operation> getOpSequence() {
		return OpSequence;
	}

	/**
	 * Although named like a getter, this overload replaces the whole sequence map with the one
	 * passed in.
	 */
	public void getOpSequence(TreeMap<Integer, TagAccess.Sequence.Operation> opSequence) {
		OpSequence = opSequence;
	}

	public ReaderCapabilities getReaderCapabilities() {
		return readerCapabilities;
	}

	public void setReaderCapabilities(ReaderCapabilities readerCapabilities) {
		this.readerCapabilities = readerCapabilities;
	}	
	//Antennas
	TreeMap<Short,com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE> AntennaState;
	TreeMap<Short,ANTENNA_EVENT_TYPE> antennaState;
	CommunicationStandardInfo activeCommunicationStandardInfo;	 
	ActiveRegionInfo activeRegionInfo;
	
	public TreeMap<Short,ANTENNA_EVENT_TYPE> getAntennaState() {
		return antennaState;
	}

	public CommunicationStandardInfo getActiveCommunicationStandardInfo() {
		return activeCommunicationStandardInfo;
	}

	public void setActiveCommunicationStandardInfo(
			CommunicationStandardInfo activeCommunicationStandardInfo) {
		this.activeCommunicationStandardInfo = activeCommunicationStandardInfo;
	}
	

	public ActiveRegionInfo getActiveRegionInfo() {
		return activeRegionInfo;
	}

	public void setActiveRegionInfo(ActiveRegionInfo activeRegionInfo) {
		this.activeRegionInfo = activeRegionInfo;
	}

	

	public void setAntennaState(TreeMap<Short,ANTENNA_EVENT_TYPE> antennaState) {
		this.antennaState = antennaState;
	}

	public List<SingulationControlInfo> getSingulationInfoArray() {
		return singulationInfoArray;
	}

	public void setSingulationInfoArray(
			List<SingulationControlInfo> singulationInfoArray) {
		this.singulationInfoArray = singulationInfoArray;
	}

	public List<TreeMap<Integer, PRE_FILTER>> getPreFilterList() {
		return preFilterList;
	}

	public void setPreFilterList(List<TreeMap<Integer, PRE_FILTER>> preFilterList) {
		this.preFilterList = preFilterList;
	}

	public List<FILTER_ACTION> getUserPreFilterAction() {
		return userPreFilterAction;
	}

	
	public void setUserPreFilterAction(List<FILTER_ACTION> userPreFilterAction) {
		this.userPreFilterAction = userPreFilterAction;
	}

	/**
	 * Returns a fixed string literal; nothing is queried from a reader.
	 */
	public String getVersionInfo()
	{
		return "2.0.4.192";
	}
	/**
	 * Passed to the Antennas constructor in getSingulationControl.
	 */
	private int ALL_ANTENNA_CONFIG = 0;
	protected HANDHELD_TRIGGER_TYPE handheld_trigger_type;
	public ENUM_DUTY_CYCLE duty_cycle;
	protected UpdateStatus FirmwareUpdateStatus;
	protected BATTERY_EVENT battery_event;
	TagStorageSettings tagStorageSettings;
	ReportFilterRssi reportFilterRssi;
	protected HANDHELD_TRIGGER_EVENT_DATA handheld_trigger_event_data;
	/**
	 * Antenna ID to RF config; may be null after Deinit, and both add methods recreate it.
	 */
	TreeMap<Short,ANTENNA_RF_CONFIG> antennaRfConfigList;
	/**
	 * Holds the result of the last GetAntennaRfConfig call, since that method cannot hand a new
	 * object back through its parameter.
	 */
	ANTENNA_RF_CONFIG rfidGlobalDataAntennaRFConfig;
	ReaderCapabilities readerCapabilities;
	public Antennas.SingulationControl rfidGlobalDataSingulationControl;
	/**
	 * Entry n holds the singulation settings for antenna n+1.
	 */
	List<SingulationControlInfo> singulationInfoArray;
	List<FILTER_ACTION> m_UserPreFilterAction;
	AccessOperationParams currentAccessOpInfo;
	/**
	 * Slot n holds antenna n+1's filters keyed by filter index; a null or empty slot means that
	 * antenna has none.
	 */
	List<TreeMap<Integer, PRE_FILTER>> preFilterList;
	List<FILTER_ACTION> userPreFilterAction;
	private TriggerInfo triggerInfo;
	/**
	 * Triggers start and stop immediately by default. gpiPorts is not created here, so it stays
	 * null until its setter is called.
	 */
	public RfidGlobalData() {
		
		this.FirmwareUpdateStatus = new UpdateStatus();
		// Duty cycle starts at MAX until setUserDutyCycle changes it.
		this.duty_cycle =ENUM_DUTY_CYCLE.MAX;
		this.triggerInfo = new TriggerInfo();		
		this.triggerInfo.StartTrigger = new StartTrigger();
		this.triggerInfo.StopTrigger = new StopTrigger();
		this.triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
		this.triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
		this.debounceTime = 0;
		antennaRfConfigList = new TreeMap<Short,ANTENNA_RF_CONFIG>();
		readerCapabilities = new ReaderCapabilities();
		antennaState = new TreeMap<Short,ANTENNA_EVENT_TYPE>();
		singulationInfoArray = new ArrayList<SingulationControlInfo>();
		// Both fields name one list, so a change made through either is seen through the other
		// until one of the setters swaps a list in.
		userPreFilterAction = m_UserPreFilterAction = new ArrayList<FILTER_ACTION>();
		preFilterList = new ArrayList<TreeMap<Integer, PRE_FILTER>>();		
		currentAccessOpInfo = new AccessOperationParams();
		OpSequence = new TreeMap<Integer, TagAccess.Sequence.Operation>();
	}
	
	/**
	 * Desrtruction for RfidGlobalData
	 */
	void Deinit()
	{					
		// readerCapabilities is not recreated here, so methods that read limits from it need
		// setReaderCapabilities before their next use.
		antennaRfConfigList = null;
		readerCapabilities = null;		
	}
	
	public ReportFilterRssi getReportFilterRssi() {
		return reportFilterRssi;
	}

	public void setReportFilterRssi(ReportFilterRssi reportFilterRssi) {
		this.reportFilterRssi = reportFilterRssi;
	}

	/**
	 * On success the operationIndex argument is discarded and replaced by a fresh ID, which is
	 * written into the operation and used as its map key. Example: with a maximum of 4 and four
	 * operations already held, the call returns RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and the map
	 * is unchanged.
	 */
	protected RFIDResults AddOperationToAccessSequence(TagAccess.Sequence.Operation operation, int operationIndex)
	{		
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if( OpSequence.size() >= readerCapabilities.getMaxNumOperationsInAccessSequence() )
			rfidStatus = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
		else
		{
			operation.m_nOperationIndex = operationIndex = GenerateUniqueID();
			
			OpSequence.put(operationIndex,  operation);
		}	
		// On failure the recorded index is the caller's value, not a generated ID.
		AddOperationToAccessSequence_operation = operation;
		AddOperationToAccessSequence_operationIndex = operationIndex;
		return rfidStatus;
	}
	
	protected RFIDResults DeleteOperationFromAccessSequence(int opCodeIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		boolean result = false; 
		// Index 0 clears the whole sequence by swapping in a new map; a map obtained earlier from
		// getOpSequence still holds the old entries.
		if(opCodeIndex == 0)
		{
			
			OpSequence = new TreeMap<Integer, TagAccess.Sequence.Operation>();
		}
		else
		{
		result = OpSequence.remove(opCodeIndex) != null;
		System.out.println("Deleted access sequence " + opCodeIndex);
		if(!result)
		{
			// A key not present in the sequence returns RFID_API_PARAM_ERROR.
			rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
			System.out.println("Invalid Index:" + opCodeIndex);
		}
		return rfidStatus;
		}
		return rfidStatus;
	}
	
	/**
	 * Any antenna gets the very same lpSingulationControl object reference, not a copy, and its
	 * readerDefaults flag is cleared.
	 */
	public RFIDResults setSingulationControl(short antennaID, Antennas.SingulationControl lpSingulationControl) 
	{		
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		
		boolean bIsTagInventoryStateAwareSingulationSupported = readerCapabilities.isTagInventoryStateAwareSingulationSupported(); 
		
		// A state-aware action is rejected when the reader does not support it, whatever the
		// antenna ID.
		if(lpSingulationControl.Action.isPerformStateAwareSingulationActionSet() && !bIsTagInventoryStateAwareSingulationSupported )
		{
			rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
		}
		else if (antennaID == 0)
		{
			
			// A non-empty list must already hold at least one entry per supported antenna, since
			// entries are overwritten by index rather than added.
			if (singulationInfoArray!=null&&singulationInfoArray.size()>0) {
				for (short nIndex = 0; nIndex < readerCapabilities.getNumAntennaSupported(); nIndex++)
				{
					singulationInfoArray.get(nIndex).readerDefaults= false;
					singulationInfoArray.get(nIndex).singulationControl = lpSingulationControl;
				}
			} else {
				// Example: with 4 antennas and an empty list, four entries are added, at indexes 0
				// to 3 for antennas 1 to 4.
				for (short nIndex = 0; nIndex < readerCapabilities.getNumAntennaSupported(); nIndex++)
				{
					singulationInfoArray.add(new SingulationControlInfo());
					singulationInfoArray.get(nIndex).readerDefaults= false;
					singulationInfoArray.get(nIndex).singulationControl = lpSingulationControl;
				}
			}
		}
		else 
		{
			// A specific antenna ID must be 1-based and already have an entry in the list.
			singulationInfoArray.get(antennaID-1).readerDefaults = false;
			singulationInfoArray.get(antennaID-1).singulationControl = lpSingulationControl ;
		}
		
		return rfidStatus;
	}
	
	/**
	 * Copies the stored settings for one antenna (1-based; 0 is not accepted here) into the
	 * caller's object, giving it a new Action first so it shares no Action with the stored
	 * control.
	 */
	RFIDResults getSingulationControl(short antennaID, Antennas.SingulationControl lpSingulationControl) 
	{
		
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		// Returns RFID_API_UNKNOWN_ERROR when nothing was stored yet for this antenna.
		if(null==singulationInfoArray ||singulationInfoArray.size()==0||singulationInfoArray.get(antennaID-1).singulationControl==null)
			 return RFIDResults.RFID_API_UNKNOWN_ERROR;
		Antennas rfidInternalAntennas = new Antennas(ALL_ANTENNA_CONFIG, readerCapabilities.m_nNumAntennaSupported);
		Antennas.SingulationControl.SingulationAction singulationAction = new Antennas.SingulationControl().Action;
		lpSingulationControl.Action = singulationAction;
		lpSingulationControl.Action.setInventoryState(singulationInfoArray.get(antennaID-1).singulationControl.Action.getInventoryState());
		lpSingulationControl.Action.setPerformStateAwareSingulationAction(singulationInfoArray.get(antennaID-1).singulationControl.Action.
				isPerformStateAwareSingulationActionSet());
		
		lpSingulationControl.Action.setSLFlag(singulationInfoArray.get(antennaID-1).singulationControl.Action.getSLFlag());
		lpSingulationControl.setSession(singulationInfoArray.get(antennaID-1).singulationControl.getSession());
		lpSingulationControl.setTagPopulation(singulationInfoArray.get(antennaID-1).singulationControl.getTagPopulation());
		lpSingulationControl.setTagTransitTime(singulationInfoArray.get(antennaID-1).singulationControl.getTagTransitTime());
		return rfidStatus;
	}
	
	/**
	 * Sums filter counts over all antenna slots, counting null slots as zero. A filter added with
	 * antenna 0 sits in every antenna's map, so with 2 antennas it adds 2 to this total.
	 */
	private int GetTotalPreFilterCount()
	{
		int count = 0;
		if (preFilterList != null && preFilterList.size()>0) { 
			for (int i = 0; i < preFilterList.size(); i++) {
				if (preFilterList.get(i)!=null)
					count += preFilterList.get(i).size();
			}
		}
		
		return count;
	}
	/**
	 * Counter behind GenerateUniqueID; starts at 0, so the first ID handed out is 1.
	 */
	private int msgIDCounter;
	public RFIDResults AddPrefilter(short antennaID, PRE_FILTER pPreFilter)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;		
		
		// Valid antenna IDs run from 0 (all antennas) to the reader's antenna count.
		if (antennaID < 0 || antennaID> readerCapabilities.m_nNumAntennaSupported) 
			rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
		else if (MEMORY_BANK.MEMORY_BANK_RESERVED == pPreFilter.memoryBank)
			rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
		
		boolean bIsTagInventoryStateAwareSingulationSupported = readerCapabilities.m_bIsTagInventoryStateAwareSingulationSupported;
		// This check runs even after a range or memory-bank error, so an unknown action value
		// reports RFID_API_PARAM_ERROR in place of the earlier code. Action values 0 and 2 always
		// pass, 1 needs state-aware singulation support, and any other is rejected.
		switch(pPreFilter.filterAction.getValue())
		{  
		     case 0: break;
		     case 1: if(!bIsTagInventoryStateAwareSingulationSupported)
		    	 	  rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
		         break;
		     case 2: break;
		     default:
		    	  rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
		         break;
		 }
		
		if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			 int nNumPreFilters = readerCapabilities.m_nMaxNumPreFilters; //Prefilters supported by the reader
			 if (antennaID == 0)
			 {
				 // The total does not change between iterations, so this gives the same result as
				 // one check: the filters held across all antennas must be fewer than the reader's
				 // maximum. Example: a maximum of 8 with 8 held returns
				 // RFID_FILTER_MAX_FILTERS_EXCEEDED.
				 for (int nIndex = 0; nIndex < readerCapabilities.m_nNumAntennaSupported; nIndex++)
				 {
					 int nTotalFilters = GetTotalPreFilterCount();
					 if ( nTotalFilters >= nNumPreFilters )//maximum number of filters reached
					 {
						 rfidStatus = RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED;
						 break;
					 }
				 }
			 }
			 else
			 {
				 int nTotalFilters = GetTotalPreFilterCount();
				 if ( nTotalFilters >= nNumPreFilters )//maximum number of filters reached
				 {
					 rfidStatus = RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED;
				 }
			 }
		}
		if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			// Insert the filter into the list
			 // One past the highest index held on the antennas that take the filter.
			 int nFilterIndex = 0;
			 // Example: for antenna 0 with maps keyed {1,2} and {5}, the new index is 6 on every
			 // antenna; for antenna 2 holding {3}, it is 4. With no filters it is 0, and
			 // DeletePrefilters with a non-zero antenna treats index 0 as removing all of that
			 // antenna's filters.
			 for (int nIndex = 0; nIndex < preFilterList.size(); nIndex++)
				 if (preFilterList.get(nIndex) != null && preFilterList.get(nIndex).size() > 0 && (antennaID == 0 || nIndex == antennaID-1))
					 nFilterIndex = Math.max(nFilterIndex, preFilterList.get(nIndex).lastKey() + 1);
			 // The same PRE_FILTER object is stored on each antenna that takes it.
			 pPreFilter.m_nFilterIndex = nFilterIndex;
			 if (antennaID != 0)
			 {
				 rfidStatus = InsertPrefilter(antennaID, nFilterIndex, pPreFilter);
			 }
			 else
			 {
				 int nIndex = 0;
				 // Insertion stops at the first failing antenna, and antennas already done keep
				 // the filter.
				 while (nIndex < readerCapabilities.m_nNumAntennaSupported && RFIDResults.RFID_API_SUCCESS == rfidStatus)
				 {
					 rfidStatus = InsertPrefilter((short)(nIndex+1), nFilterIndex, pPreFilter);
					 ++nIndex;
				 }
			 }
		}
		
		return rfidStatus;
	}
	
	/**
	 * Yields IDs 1 to 9999 in turn; when the counter is at 9999 it resets, so the next ID is 1
	 * again.
	 */
	private int GenerateUniqueID()
	{
		if (msgIDCounter == 9999) 
			msgIDCounter = 0;
		return ++msgIDCounter;
	}
	
	// Insert the filter into the list
	private RFIDResults InsertPrefilter(short antennaID, int nFilterIndex, PRE_FILTER pPreFilter)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		// Set the filter action for the first filter of the antenna; later filters must use the same action
		if(preFilterList!=null && preFilterList.get(antennaID-1)!=null &&preFilterList.get(antennaID-1).size()>0)
		{
			 // A stored default action is taken over by the first non-default filter, while any
			 // other mismatch returns RFID_API_PARAM_ERROR and nothing is inserted.
			 if (FILTER_ACTION.FILTER_ACTION_DEFAULT == m_UserPreFilterAction.get(antennaID-1))
			 {
				 m_UserPreFilterAction.set(antennaID-1, pPreFilter.filterAction);
			 }
			 else if (m_UserPreFilterAction.get(antennaID-1) != pPreFilter.filterAction)
			 {
				 rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
			 }
		}
		else
		{
			// An antenna with no filters takes the new filter's action whatever was stored before.
			m_UserPreFilterAction.set(antennaID-1,pPreFilter.filterAction);
		}
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			
			// A null slot is replaced by a new map holding just this filter.
			if(preFilterList.get(antennaID-1) ==null)
			{
				TreeMap<Integer, PRE_FILTER> prefilterData = new TreeMap<Integer, PRE_FILTER>();
				prefilterData.put(nFilterIndex, pPreFilter);
				preFilterList.set(antennaID-1, prefilterData);
			}
			else
			{
				preFilterList.get(antennaID-1).put(nFilterIndex, pPreFilter);
			}
			System.out.println("Added newFilterIndex " + nFilterIndex + " to Antenna " + antennaID);
		}
		return rfidStatus;
	}
	
	/**
	 * Antenna 0 removes the given index from every antenna; a non-zero antenna with index 0
	 * removes all its filters. The per-antenna action in m_UserPreFilterAction is left as it was,
	 * and InsertPrefilter overwrites it once the slot is empty again.
	 */
	protected RFIDResults DeletePrefilters(short antennaID, int nFilterIndex)
	{
		 RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		//check for case when there is no filters
		if(preFilterList!=null)
		{
			if( antennaID != 0)
			{
				if( antennaID < 0 ||antennaID > readerCapabilities.getNumAntennaSupported()) //Antenna is out of range
					rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
				else if( preFilterList.get(antennaID-1)==null || preFilterList.get(antennaID-1).size()==0 )
					rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
			}
				
			if( RFIDResults.RFID_API_SUCCESS == rfidStatus )
			{
				 if( antennaID != 0)
				 {
					 if( nFilterIndex == 0 && preFilterList.get(antennaID-1)!=null &&preFilterList.get(antennaID-1).size()>0 )
						 preFilterList.set(antennaID-1, null);
					 else 
					 {
						 if(preFilterList.get(antennaID-1).containsKey(nFilterIndex))
						 {
							 preFilterList.get(antennaID-1).remove(nFilterIndex);
						 }
						 else
						 {
							 rfidStatus = RFIDResults.RFID_FILTER_INVALID_INDEX;
						 }
					 }
					 
				 }
				else
				{
					boolean bFilterRemoved = false;
					
					// An antenna lacking the index sets RFID_FILTER_INVALID_INDEX but the loop
					// goes on. Example: with 2 antennas and index 3 only on antenna 1, it is
					// removed there and the call still returns RFID_FILTER_INVALID_INDEX.
					for( int nIndex=0; nIndex < this.readerCapabilities.getNumAntennaSupported(); nIndex++ )
					{		
						// An antenna whose only filter has the index asked for is emptied.
						if(preFilterList.get(nIndex)!=null&& preFilterList.get(nIndex).size()==1 && preFilterList.get(nIndex).containsKey(nFilterIndex))
						{
							 bFilterRemoved=true;
							 preFilterList.set(nIndex,null);
						}
						else
						{
							if(preFilterList.get(nIndex)!=null && preFilterList.get(nIndex).containsKey(nFilterIndex))
							 {
						 
								bFilterRemoved=true;
								preFilterList.get(nIndex).remove(nFilterIndex);
							 }
							 else
							 {
								 rfidStatus = RFIDResults.RFID_FILTER_INVALID_INDEX;
							 }
						}
					}
					// When no antenna held the index, RFID_FILTER_NO_FILTER replaces any
					// RFID_FILTER_INVALID_INDEX set in the loop.
					if( !bFilterRemoved )
						 rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
				}
			}
			
				
		}
		 else
		 {
			 rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
		 }
		return rfidStatus;
	}
	
	
	/**
	 * Whether or not the key exists, put stores the new config and replaces any earlier one for
	 * that antenna; the call always returns success.
	 */
	RFIDResults addAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig) {
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if( antennaRfConfigList != null && antennaRfConfigList.size()>0 )
		{
			if(this.antennaRfConfigList.containsKey(antennaID))
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);
			}
			else
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);
			}
			
		}
		else
		{
			if(antennaRfConfigList==null)
				antennaRfConfigList = new TreeMap<Short,ANTENNA_RF_CONFIG>();
			antennaRfConfigList.put(antennaID, antennaRFConfig);
		}
		
		return rfidStatus;
	}
	
	RFIDResults GetAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;		
		if( antennaRfConfigList != null && antennaRfConfigList.size()>0)
		{
			
			// Assigning to the parameter does not reach the caller, so the found config is handed
			// back through rfidGlobalDataAntennaRFConfig.
			if(antennaRfConfigList.containsKey(antennaID))
				antennaRFConfig = antennaRfConfigList.get(antennaID);
			else
				rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
		}
		else 
		{
			rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
		}
			// On failure this field is set to the object the caller passed in.
			rfidGlobalDataAntennaRFConfig = antennaRFConfig;
		return rfidStatus;
	}
	
	public List<FILTER_ACTION> getM_UserPreFilterActionction() {
		return m_UserPreFilterAction;
	}

	
	/**
	 * Swapping in a new list leaves userPreFilterAction pointing at the old one, so the two no
	 * longer track each other.
	 */
	public void setM_UserPreFilterActionction(
			List<FILTER_ACTION> m_UserPreFilterAction) {
		this.m_UserPreFilterAction = m_UserPreFilterAction;
	}

	/**
	 * Same behaviour as addAntennaRfConfig: stores or replaces the antenna's config, recreating
	 * the map when it is null.
	 */
	RFIDResults AddAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;		
		if( antennaRfConfigList != null && antennaRfConfigList.size()>0 )
		{
			
			if(antennaRfConfigList.containsKey(antennaID))
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);
			}
			else
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);
			}
			
		}
		else 
		{
			if(antennaRfConfigList==null)
				antennaRfConfigList = new TreeMap<Short,ANTENNA_RF_CONFIG>();
			antennaRfConfigList.put(antennaID, antennaRFConfig);
		}
		
		return rfidStatus;
	}

	public List<GPI> getGpiPorts() {
		return gpiPorts;
	}

	public void setGpiPorts(List<GPI> gpiPorts) {
		this.gpiPorts = gpiPorts;
	}
	
	public TagStorageSettings GetTagStorageSettings()
	{
		return tagStorageSettings;
	}
	
	public void SetTagStorageSettings( TagStorageSettings tagStorageSettings)
	{
		this.tagStorageSettings =tagStorageSettings;
	}

	public TriggerInfo getTriggerInfo() {
		return triggerInfo;
	}

	public void setTriggerInfo(TriggerInfo triggerInfo) {
		this.triggerInfo = triggerInfo;
	}
	
	 public ENUM_DUTY_CYCLE getUserDutyCycle()
	    {
	    	return duty_cycle;
	    }
	    
	   public RFIDResults setUserDutyCycle(ENUM_DUTY_CYCLE dutyCycle)
	    {
	    	// A null duty cycle is rejected and the previous setting is kept.
	    	if(dutyCycle == null)
				return RFIDResults.RFID_API_PARAM_ERROR;
	    	else
	    	{
	    		this.duty_cycle = dutyCycle;
	    		return RFIDResults.RFID_API_SUCCESS;
	    	}
	    	
	    }

}
