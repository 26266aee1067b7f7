package com.zebra.rfid.api3;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.MemoryHandler;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * 
 * Represents RFID Reader.
 * 
 */
public class RFIDReader 
{
	/**
	 * These handlers are static, so every reader shares them. initRFID creates them once, when
	 * either one is null, and attaches memoryHandler to LOGGER.
	 */
	static StreamHandler streamHandler;
	static MemoryHandler memoryHandler;
    /**
     * Formatted log records pushed out of memoryHandler through streamHandler collect in this
     * buffer.
     */
    static ByteArrayOutputStream LogBuffer = new ByteArrayOutputStream();	   
    /**
     * This is passed as the MemoryHandler push level, but initRFID replaces it with Level.ALL
     * right after construction.
     */
    static Level logLevel=Level.OFF;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDAPI3");
	
	/**
	 * Transport Interface
	 */	
	private String m_sTransport;
	
	/**
	 * The handle is 0 until connect stores the native handle. postConnectInitialize copies it into
	 * every handler.
	 */
	int m_hReaderHandle;
	
	/**
	 * Handler class for reader configuration commands
	 */
	public Config Config;
	
	/**
	 * Handler class for Rfid Actions commands
	 */
	public Actions  Actions;
	
	/**
	 * Handler class for reader events
	 */
	public Events Events;

	/**
	 * Logger interface with log, trace option
	 */
	public IRFIDLogger  Logger;

	/**
	 * This is a cached flag. isConnected recomputes it from m_bDisposed and the Events connection
	 * state on every call.
	 */
	private boolean m_bIsConnected;

	/**
	 * Constructors set this to true, but initRFID clears it. connect, cspConnect and
	 * AcceptConnection all call initRFID, so a disposed reader can be connected again.
	 */
	private boolean m_bDisposed;
	
	/**
	 * This stays true until getReaderCaps succeeds. It controls whether Config, Actions and
	 * TagAccess get initialized after a connect.
	 */
	private boolean m_bCapabilitiesNotUpdated;
	
	/**
	 * Holds the LLRP port number of the reader
	 */
	private int m_nPort;
	
	/**
	 * Holds the host name/ipaddress  of the reader
	 */
	private String m_sHostName;
	
	/**
	 * To store reader password while RE connect
	 */
	private String m_sPassword;
	
	/**
	 * To store stack protocol
	 */
	private String m_sProtocol;
	
	/**
	 * To store LLRP timeout period of the reader
	 */
	private int m_nTimeout;

	/**
	 * To call version info
	 */
    private VersionInfo m_VersionInfo;

    /**
     * getHostName returns the text before the first "::EA". For example, "host::EAxyz" gives
     * "host".
     */
    private static final String devicestr = "::EA";

	public ReaderCapabilities ReaderCapabilities;
	public SecureConnectionInfo SecureConnectionInfo = null;
	final int NUM_LOCK_DATA_FIELDS = 5;
	
	NativeLibParams m_nativeLibParams = null;
	/**
	 * This is the standard LLRP port, used when the FX constructor receives port 0.
	 */
	private static final int LLRP_PORT = 5084;
	/**
	 * Method to initialize the RFID Reader with default settings.
	 */
	public RFIDReader()     
	{
	    // Host, port, timeout, protocol and transport keep their default null or zero values, and
	    // initRFID passes the null protocol and transport to API3Wrapper.AssignMethods.
	    this.initRFID();
	}
	
	/**
	 * Constructor for RFIDReader Object.
	 * 
	 * @param hostName
	 *            The hostname or IP address is specified.
	 * @param nPort
	 *            The port number to which the reader is connected.
	 * @param nTimeout
	 *            Represents the Timeout period for LLRP.
	 * @throws InvalidUsageException
	 *            If the timeout is below 2000 ms.
	 */
	public RFIDReader(String hostName, int nPort, int nTimeout) throws InvalidUsageException
	{
		m_nativeLibParams = null;
		m_sHostName = hostName;
		m_nPort = nPort;
		m_nTimeout = nTimeout;
		// A port of 0 becomes 5084. A timeout of 0 becomes 5000 ms and also sets the static
		// default that all instances share.
		if (m_nPort == 0)
			m_nPort = RFIDReader.LLRP_PORT;
		if (m_nTimeout == 0)
		{
			m_defaultLLRPTransactReceiveRespTime = RFIDReader.DEFAULT_LLRP_TXN_RSP_TIMEOUT;
			m_nTimeout = RFIDReader.DEFAULT_LLRP_TXN_RSP_TIMEOUT;
		}
		if (m_nTimeout < 2000)
			throw new InvalidUsageException("Connect : ",
					"RFID_API_PARAM_OUT_OF_RANGE");
		m_bDisposed = true;
		// This constructor always uses "FX" for both protocol and transport.
		m_sProtocol = "FX";
		m_sTransport = "FX";
		this.initRFID();
	}
	
	/**
	 * Constructor for RFIDReader Object with Protocol and Transport.
	 * 
	 * @param hostName
	 *            The hostname or IP address is specified.
	 * @param nPort
	 *            The port number to which the reader is connected.
	 * @param nTimeout
	 *            Represents the Timeout period for LLRP.
	 * @param sProtocol
	 *            Represents protocol to reader.
	 * @param sTransport
	 *            Connection media to reader.
	 */
	public RFIDReader(String hostName, int nPort, int nTimeout, String sProtocol, String sTransport)     
	{
		m_nativeLibParams = null;
		m_sHostName = hostName;
		m_nPort = nPort;
		m_nTimeout = nTimeout;
		// Port and timeout are stored as given, with no zero defaults.
		m_bDisposed = true;
		m_sProtocol = sProtocol;
		m_sTransport = sTransport;           
		this.initRFID();
	}
	
	/**
	 * Constructor for RFIDReader Object with serial port and Transport.
	 * 
	 * @param hostName
	 *            Represents COM Port name
	 * @param nPort
	 *            Represents baudrate
	 * @param sTransport
	 *            Connection media to reader.
	 */
	public RFIDReader(String hostName, int nPort, String sTransport)
	{
		// nPort holds the baud rate here. m_nTimeout stays 0 and the protocol is fixed to "NGE".
		this.LOGGER.log(Level.INFO,"rfid reader constructor");
		m_nativeLibParams = null;
		m_sHostName = hostName;
		m_nPort = nPort;
		m_bDisposed = true;
		m_sProtocol = "NGE";
		m_sTransport = sTransport;
		this.initRFID();
	}


	/**
	 * Each branch loads a wrapper class by name and calls its AssignMethods(String) with the
	 * transport. A missing class returns silently, a missing method only prints a stack trace, and
	 * a failure while invoking is rethrown as RuntimeException.
	 */
	private void initStack(String protocol , String transport)
	{
		String classLoc = "";
		if(transport == "SERVICE_USB")
		{
			classLoc = "com.zebra.rfid.api3.API3TransportWrapper";
			 Class<?> wrapper = null;
			try
			{
				wrapper = Class.forName(classLoc);
			}
			catch (ClassNotFoundException e)
			{}
			if(wrapper == null)
				return;
		  
		   try {
				Method setFunc = wrapper.getMethod("AssignMethods",new Class[]{String.class});
				if(setFunc != null){
					try {
						// Object that should contain the method
						Object classinst = wrapper.newInstance();
						// execute the method with the parameter
						setFunc.invoke(classinst,new Object[]{transport});
					} catch (InvocationTargetException e1) {
						throw new RuntimeException(e1);
					} catch (IllegalAccessException e1) {
						throw new RuntimeException(e1);
					} catch (InstantiationException e1) {
						throw new RuntimeException(e1);
					}
				}
			}             // process exception            
		   catch (NoSuchMethodException | SecurityException e) {
			   e.printStackTrace();
		   }
		}
		else if(transport == "SERVICE_SERIAL")
		{
			  classLoc = "com.zebra.rfid.api3.API3TransportWrapper";
			  Class<?> wrapper = null;
			  try
			  {
				  wrapper = Class.forName(classLoc);
	          }
			  catch (ClassNotFoundException e)
			  {}
			  if(wrapper == null)
				  return;
			  
			  try
			  {
				  Method setFunc = wrapper.getMethod("AssignMethods",new Class[]{String.class});
				  if(setFunc != null)
				  {
					  try
					  {
						  // Object that should contain the method
						  Object classinst = wrapper.newInstance();
						  // execute the method with the parameter
						  setFunc.invoke(classinst,new Object[]{transport});
					  }
					  catch (InvocationTargetException e1)
					  {
						  throw new RuntimeException(e1);
					  }
					  catch (IllegalAccessException e1)
					  {
						  throw new RuntimeException(e1);
					  }
					  catch (InstantiationException e1)
					  {
						  throw new RuntimeException(e1);
					  }
				  }
			  }               
			  catch (NoSuchMethodException | SecurityException e)
			  {
				  e.printStackTrace();
			  }
		}

		else if(transport == "BLUETOOTH")
		{
			  classLoc = "com.zebra.rfid.api3.API3TransportWrapper";
			  Class<?> wrapper = null;
			  try
			  {
				  wrapper = Class.forName(classLoc);
	          }
			  catch (ClassNotFoundException e)
			  {}
			  if(wrapper == null)
				  return;
			  
			  try
			  {
				  Method setFunc = wrapper.getMethod("AssignMethods",new Class[]{String.class});
				  if(setFunc != null)
				  {
					  try
					  {
						  // Object that should contain the method
						  Object classinst = wrapper.newInstance();
						  // execute the method with the parameter
						  setFunc.invoke(classinst,new Object[]{transport});
					  }
					  catch (InvocationTargetException e1)
					  {
						  throw new RuntimeException(e1);
					  }
					  catch (IllegalAccessException e1)
					  {
						  throw new RuntimeException(e1);
					  }
					  catch (InstantiationException e1)
					  {
						  throw new RuntimeException(e1);
					  }
				  }
			  }           
			  catch (NoSuchMethodException | SecurityException e)
			  {
				  e.printStackTrace();
			  }
		}
		else
		{
		    if(transport == "ZIOTC")
			{
				  // ZIOTC uses its own wrapper class; the other three transports share
				  // API3TransportWrapper.
				  classLoc = "com.zebra.rfid.api3.ZIOTCTransportWrapper";
				  Class<?> wrapper = null;
				  try
				  {
					  wrapper = Class.forName(classLoc);			  
				  }
				  catch (ClassNotFoundException e)
				  {}
				  if(wrapper == null)
				    return;
				  
				  try {
					Method setFunc = wrapper.getMethod("AssignMethods",new Class[]{String.class});
					if(setFunc != null)
					{
						try
						{
							// Object that should contain the method
							Object classinst = wrapper.newInstance();
							// execute the method with the parameter
							setFunc.invoke(classinst,new Object[]{transport});
						} catch (InvocationTargetException e1)
						{
							throw new RuntimeException(e1);
						} catch (IllegalAccessException e1)
						{
							throw new RuntimeException(e1);
						} catch (InstantiationException e1)
						{
							throw new RuntimeException(e1);
						}
					}
				} // process exception 
				  catch (NoSuchMethodException | SecurityException e)
				  {
					  e.printStackTrace();
				 }
		    }
		}
	}

	/**
	 * Method to initialize the RFID Reader layer - Logger and handler objects
	 */
	private void initRFID()
	{		
		// This runs on every connect attempt. It resets the handle and flags, but it only creates
		// a handler when that handler is null. Handlers survive across reconnects and are rebuilt
		// only after Dispose(false) has nulled them.
		m_hReaderHandle = 0;
		this.m_bDisposed = false;
		this.m_bIsConnected = false;
		if (this.Logger == null)
		{
			this.Logger = IRFIDLogger.getLogger("RFIDAPI3");
			this.Logger.setRFIDReader();
		}
		
		if (this.Config == null)
		{
			this.Config = new Config();
		}
		
		if (this.Actions == null)
		{
			this.Actions = new Actions();
		}
		if(this.Events == null)
		{
			// Actions must exist before Events, because Events is built from it.
			this.Events = new Events(this.Actions);
		}
		if(this.m_VersionInfo == null)
		{
			m_VersionInfo = new VersionInfo();
		}
		
		if(this.ReaderCapabilities == null)
		{
			ReaderCapabilities = new ReaderCapabilities();
		}
		
		if(m_nativeLibParams == null)
		{
			m_nativeLibParams = new NativeLibParams();
		}
		
		this.m_bCapabilitiesNotUpdated = true;
		
		// The native wrapper is rebound to this reader's protocol and transport on each init.
		API3Wrapper.AssignMethods(m_sProtocol,m_sTransport);
		{
			// Both handlers are checked so that a half-built pair is rebuilt.
			if(streamHandler == null || memoryHandler == null)
			{
				streamHandler = new StreamHandler(LogBuffer,new SimpleFormatter());
				
				// The buffer holds up to 10000 records.
				memoryHandler = new MemoryHandler(streamHandler, 10000, logLevel);
				// With push level ALL, every record published to memoryHandler is forwarded to
				// streamHandler immediately.
				memoryHandler.setPushLevel(Level.ALL);
				LOGGER.addHandler(memoryHandler);
				// LOGGER starts at OFF, so nothing reaches LogBuffer until its level is raised.
				LOGGER.setLevel(Level.OFF);
			}
		}
	}

	/**
	 * Passes the reader handle to all handlers and initializes them after a connection attempt.
	 * 
	 * @param result
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	private void postConnectInitialize(RFIDResults result) throws InvalidUsageException, OperationFailureException 
	{
		OperationFailureException opExp = null;
		// The state becomes CONNECTED before capabilities are loaded, so a failure further down
		// leaves it CONNECTED. The only exception is RFID_COMM_NO_CONNECTION.
		this.m_bIsConnected = true;
		this.Events.setRfidConnectionState(RfidConnectionState.CONNECTED);
		
		// Every handler must hold the handle before any of the init calls below run.
		this.ReaderCapabilities.m_hReaderHandle = this.m_hReaderHandle;
		this.Config.m_hReaderHandle = this.m_hReaderHandle;
		this.Actions.m_hReaderHandle = this.m_hReaderHandle;
		this.Actions.Inventory.m_hReaderHandle = this.m_hReaderHandle;
		this.Actions.TagAccess.m_hReaderHandle = this.m_hReaderHandle;    	
		this.Actions.TagLocationing.m_hReaderHandle = this.m_hReaderHandle;
		this.Actions.PreFilters.m_hReaderHandle = this.m_hReaderHandle;
		this.Events.m_hReaderHandle = this.m_hReaderHandle;
		this.Events.m_sHostName = m_sHostName;
		this.m_VersionInfo.m_hReaderHandle = this.m_hReaderHandle;
		//Actions.TagAccess
		this.Actions.TagAccess.OperationSequence.m_hReaderHandle = this.m_hReaderHandle;
		this.Actions.TagAccess.NXP.m_hReaderHandle = this.m_hReaderHandle;
		this.Actions.TagAccess.Impinj.m_hReaderHandle = this.m_hReaderHandle;		
		
		// Capabilities are read only for SUCCESS or REGION_NOT_CONFIGURED. For
		// BATCHMODE_IN_PROGRESS and PASSWORD_ERROR, Config, Actions and TagAccess are left
		// uninitialized, but Events is still initialized.
		if (result == RFIDResults.RFID_API_SUCCESS
				|| result == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED) 
		{
			try 
			{				
				this.ReaderCapabilities.getReaderCaps();
				this.m_bCapabilitiesNotUpdated = false;
			} 
			catch (OperationFailureException e) 
			{
				opExp = e;
			}
		}
		// Config receives the capabilities object even when loading it failed.
		this.Config.m_ReaderCaps = ReaderCapabilities;
		this.Config.setTraceLevel(TRACE_LEVEL.TRACE_LEVEL_OFF);
		if(!m_bCapabilitiesNotUpdated)
		{				    
			if (m_bCapabilitiesNotUpdated == false) 
			{
				this.Config.init(m_nativeLibParams);
				this.Actions.init(m_nativeLibParams,this.Config.m_ReaderCaps.isUTCClockSupported());
			}
		}
		// Events is initialized whether or not capabilities loaded.
		this.Events.init(m_nativeLibParams);
		if(!m_bCapabilitiesNotUpdated)
		{
			try 
			{           
				this.Actions.TagAccess.init(m_nativeLibParams);
				this.Actions.TagAccess.OperationSequence.init();				
			}
			catch (OperationFailureException e) 
			{
				opExp = e;
			}
			this.Actions.TagAccess.m_IsUTCClockSupported = this.Config.m_ReaderCaps.isUTCClockSupported();
			this.Events.m_IsUTCClockSupported = this.Config.m_ReaderCaps.isUTCClockSupported();
		}
		// This throws only when capabilities failed. A TagAccess init failure after capabilities
		// loaded is stored in opExp but never thrown.
		if(this.m_bCapabilitiesNotUpdated && opExp != null)
		{
			if(opExp.getResults() == RFIDResults.RFID_COMM_NO_CONNECTION)
				this.Events.setRfidConnectionState(RfidConnectionState.READER_INITIATED_DISCONNECTION);

			// Marking the state READER_INITIATED_DISCONNECTION lets connect be called again,
			// because connect accepts that state.
			ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Connect", opExp.getResults(), true);
		}
		// REGION_NOT_CONFIGURED, BATCHMODE_IN_PROGRESS and PASSWORD_ERROR still throw here, even
		// though the handle is stored and the state is CONNECTED.
		if (result != RFIDResults.RFID_API_SUCCESS)
		{
			ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Connect", result, false);
		}
	}
	
	/**
	 * This re-reads capabilities and re-runs initialization. A getReaderCaps failure propagates
	 * before the flag is cleared, while TagAccess init failures are ignored.
	 */
	public void PostConnectReaderUpdate() throws InvalidUsageException, OperationFailureException 
	{                
		this.ReaderCapabilities.getReaderCaps();
		this.m_bCapabilitiesNotUpdated = false;

		this.Config.init(m_nativeLibParams);
		this.Actions.init(m_nativeLibParams,this.Config.m_ReaderCaps.isUTCClockSupported());    
		
		try 
		{           
			this.Actions.TagAccess.init(m_nativeLibParams);                
			this.Actions.TagAccess.OperationSequence.init();
		}
		catch (OperationFailureException e) 
		{
		}                
		this.Actions.TagAccess.m_IsUTCClockSupported = this.Config.m_ReaderCaps.isUTCClockSupported();
		this.Events.m_IsUTCClockSupported = this.Config.m_ReaderCaps.isUTCClockSupported();
	}  

	/** 
	 * 
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	@Override
	protected  void finalize() throws InvalidUsageException, OperationFailureException 
	{
		// This releases the handlers and native tag data through Dispose(false) without
		// disconnecting.
		this.Dispose(false);
	}

	/***
	 * 
	 * @throws Exception
	 */
	public  void Dispose() throws Exception 
	{
		// A second call throws. The first call disconnects only when connected; otherwise it just
		// marks the object disposed and keeps the handlers.
		if (true == this.m_bDisposed) 
		{
			throw new Exception("Dispose : ERROR_DISPOSEDOBJECTACCESS");
		}
		this.Dispose(true);
	}

	/**
	 * 
	 * @param disposing
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	protected  void Dispose(boolean disposing) throws InvalidUsageException, OperationFailureException 
	{
		// Once m_bDisposed is true, later calls do nothing.
		if (!this.m_bDisposed) 
		{
			if (disposing) 
			{
				if (true == this.isConnected())	
				{
					// disconnect itself runs Dispose(false), so handlers are released on this path
					// too.
					this.disconnect();				
				}
			} 
			else
			{
				// Events, Config and Actions are nulled here. Any method that touches them must
				// check m_bDisposed first.
				this.Events.dispose();
				this.Events = null;
				this.Config.dispose();
				this.Config = null;
				this.Actions.Dispose();
				this.Actions = null;
				this.m_VersionInfo.Dispose();
				this.m_VersionInfo = null;
				this.ReaderCapabilities.dispose();
				this.ReaderCapabilities=null;
				// Tag data is freed only when a nonzero handle was allocated.
				if(this.m_nativeLibParams.getTagDataHandle() != 0)
				  API3Wrapper.DeallocateTag(m_hReaderHandle, m_nativeLibParams.getTagDataHandle());		
			}
			this.m_bDisposed = true;
		}
	}

	/**
	 * Get the port of the object
	 * 
	 * @return port number assigned to RFIDReader Object
	 */
	public int getPort() 
	{
		return this.m_nPort;
	}

	/**
	 * Set the port of the object
	 * 
	 * @param nPort
	 *            Port number to which the RFIDReader Object connects.
	 */
	public void setPort(int nPort) 
	{
		this.m_nPort = nPort;
	}

	/**
	 *Get the LLRP response timeout of the object. 
	 * 
	 * @return timeout value configured in the RFIDReader Object
	 */
	public int getTimeout() 
	{
		return this.m_nTimeout;
	}

	/**
	 * Set the LLRP response timeout of the object.
	 * 
	 * @param nTimeout
	 *            Timeout value to be configured for RFIDReader Object
	 */
	public void setTimeout(int nTimeout) 
	{
		this.m_nTimeout = nTimeout;
	}

	/**
	 * Get the host name of the object
	 * 
	 * @return hostname configured for RFIDReader Object
	 */
	public String getHostName() 
	{
		// A null host name throws NullPointerException here.
		return this.m_sHostName.split(RFIDReader.devicestr)[0];
	}
	

	/**
	 * Set the host name of the object
	 * 
	 * @param sHostName
	 *            hostname to be configured for RFIDReader Object
	 */
	public void setHostName(String sHostName) 
	{
		 this.m_sHostName=sHostName;
	}
	

	/**
	 * Get the password of the object
	 * 
	 * @return password configured for RFIDReader Object
	 */
	public String getPassword() 
	{
		return m_sPassword;
	}
	
	public void setPassword(String sPassword)
	{
		m_sPassword = sPassword;
	}

	public String getTransport()
	{
		return m_sTransport;
	}
	
	/**
	 * Denotes if the object is connected to an actual physical reader. if True,
	 * the API's can communicate with reader. if False, the API's cannot
	 * communicate with reader
	 * 
	 * @return True if connected to physical reader, else False
	 */
	public boolean isConnected() 
	{
		// m_bDisposed is checked first because Events can be null after Dispose(false).
		if (true == this.m_bDisposed)
		{
			this.m_bIsConnected = false;
		} 
		else if ( this.Events.getRfidConnectionState() == RfidConnectionState.CONNECTED) 
		{
			this.m_bIsConnected = true;
		} 
		else
		{
			this.m_bIsConnected = false;
		}
		return this.m_bIsConnected;
	}
	
    /**
     * To check if reader capabilities received or not
     * @return
     */
	public boolean isCapabilitiesReceived()
    {    	
		return !(this.m_bCapabilitiesNotUpdated);
    }
	/**
	 * The version information associated with the physical reader.
	 * 
	 * @return VersionInfo associated with the RFIDReader Object.
	 * @throws InvalidUsageException 
	 */
	public VersionInfo versionInfo() throws InvalidUsageException 	
	{
		if (true == this.m_bDisposed) 
		{
			throw new InvalidUsageException("VersionInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
		}
		if (!isConnected()) 
		{
			throw new InvalidUsageException("VersionInfo : ", "ERROR_READER_NOTCONNECTED");
		}
		return this.m_VersionInfo;
	}
	
	public void switchMode()
	{
		API3TransportWrapper.switchMode();
	}
	
	public void cspConnect() throws InvalidUsageException, OperationFailureException
	{
		synchronized (Readers.syncObject)
		{
			this.initRFID();

			if (this.m_bDisposed) 
			{
				throw new InvalidUsageException("Connect : ", "ERROR_DISPOSEDOBJECTACCESS");
			}
			// Connecting is allowed from IDLE, READER_INITIATED_DISCONNECTION or CONNECTION_LOST.
			// Any other state, such as CONNECTED, throws.
			if ((this.Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_IDLE)
					&& ((this.Events.getRfidConnectionState() != RfidConnectionState.READER_INITIATED_DISCONNECTION)
							&& (this.Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_LOST))) 
			{
				System.out.println(this.Events.getRfidConnectionState());
				throw new InvalidUsageException("Connect : ", "ERROR_CONNECTION_NOT_IDLE");
			}

			// Call Wrapper Connect to connect the reader
			RFIDResults result = API3Wrapper.ConnectForCSP(this.m_sHostName, m_sPassword, this.m_nPort,
					this.m_nTimeout, this.SecureConnectionInfo, m_sProtocol,m_sTransport);
			// On a timeout, the transport is torn down and the connect is retried once after 500
			// ms. A second timeout falls into the failure branch.
			if (result == RFIDResults.RFID_API_COMMAND_TIMEOUT)
			{
				try
				{
					API3TransportWrapper.Disconnect();
					Thread.sleep(500);
				}
				catch (InterruptedException ex)
				{
				}
				result = API3Wrapper.ConnectForCSP(this.m_sHostName, m_sPassword, this.m_nPort,
						this.m_nTimeout, this.SecureConnectionInfo, m_sProtocol,m_sTransport);
			}
			// Only SUCCESS is accepted here. Unlike connect, no handle is stored and no handler is
			// initialized. A capabilities failure is only printed and leaves
			// m_bCapabilitiesNotUpdated true.
			if ((result == RFIDResults.RFID_API_SUCCESS))
			{
				this.m_bIsConnected = true;
				this.Events.setRfidConnectionState(RfidConnectionState.CONNECTED);

				try
				{
					this.ReaderCapabilities.getReaderCaps();

					Log.e("GTM","Available region in the SKU is -"+ this.ReaderCapabilities.SupportedRegions.m_SupportedRegions.size());

					this.m_bCapabilitiesNotUpdated = false;
				}
				catch (OperationFailureException ex)
				{
					System.out.println("Exception Occured while getting reader capabilities");
				}
			} 
			else
			{
				this.m_bIsConnected = false;
				try
				{
					this.Dispose();
				}
				catch (Exception exp)
				{
					System.out.println("Exception Occured while disposing on connect failure - "+exp.getMessage());
				}
				this.Events.setRfidConnectionState( RfidConnectionState.CONNECTION_IDLE);
				// The handle reported here is still the 0 that initRFID set.
				ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Connect", result, false);
			}

		}
	}

	/**
	 * Establishes a connection with the RFID reader. Software sets the
	 * connection state to CONNECTED state if it establishes connection
	 * successfully. If connection fails then software sets the connection state
	 * to IDLE.
	 * 
	 * @throws InvalidUsageException
	 *             Thrown if the object is disposed or if the connection state
	 *             of RFIDReader Object is not IDLE
	 * @throws OperationFailureException
	 *             Thrown if the connection establishment fails due to timeout
	 *             or other errors
	 */
	public void connect() throws InvalidUsageException, OperationFailureException 
	{		
		synchronized (Readers.syncObject)
		{
			// This single-element array is the out-parameter that API3Wrapper.Connect fills with
			// the native handle.
			int[] nHandle = new int[1];

			this.initRFID();

			if (true == this.m_bDisposed)
			{
				throw new InvalidUsageException("Connect : ",
						"ERROR_DISPOSEDOBJECTACCESS");
			}
			if ((this.Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_IDLE)
					&& ((this.Events.getRfidConnectionState() != RfidConnectionState.READER_INITIATED_DISCONNECTION) && (this.Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_LOST)))
			{
				System.out.println(this.Events.getRfidConnectionState());
				throw new InvalidUsageException("Connect : ",
						"ERROR_CONNECTION_NOT_IDLE");
			}
			// Call Wrapper Connect to connect the reader
			RFIDResults result = API3Wrapper.Connect(nHandle, this.m_sHostName,
					this.m_nPort, this.m_nTimeout, this.SecureConnectionInfo, this.m_sProtocol, this.m_sTransport,this.m_sPassword);
			// This retries once after 500 ms. Unlike cspConnect, it does not disconnect the
			// transport first.
			if (result == RFIDResults.RFID_API_COMMAND_TIMEOUT) 
			{
				try 
				{
					Thread.sleep(500);
				} 
				catch (InterruptedException e) 
				{
				}
				result = API3Wrapper.Connect(nHandle, this.m_sHostName,	this.m_nPort, this.m_nTimeout, this.SecureConnectionInfo, this.m_sProtocol, this.m_sTransport,this.m_sPassword);
			}
			// All four of these results keep the connection. postConnectInitialize then throws for
			// the three that are not SUCCESS.
			if ((RFIDResults.RFID_READER_REGION_NOT_CONFIGURED == result)
					|| (RFIDResults.RFID_API_SUCCESS == result)
					|| (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == result)
					|| (RFIDResults.RFID_CONNECTION_PASSWORD_ERROR == result)) 
			{
				m_hReaderHandle = nHandle[0];
				this.postConnectInitialize(result);
			}
			else
			{

				try 
				{
					this.Dispose();
				}
				catch (Exception e) 
				{
				}
				// The state is reset after Dispose so that a later connect passes the idle check.
				this.Events.setRfidConnectionState(RfidConnectionState.CONNECTION_IDLE);
				ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Connect", result, true);
			}
		} 
	}
	/**
	 * AcceptConnection establishes a connection initiated with the RFID reader. 
	 * Software sets the connection state to CONNECTED state if it establishes connection
	 * successfully. If connection fails then software sets the connection state
	 * to IDLE.
	 * @param readerSocket LLRP socket handle
	 * @throws InvalidUsageException Thrown if the object is disposed or if the connection state
     *	 of RFIDReader Object is not IDLE
	 * @throws OperationFailureException Thrown if the connection establishment fails due to timeout
     *	 or other errors
	 */
	public void AcceptConnection(long readerSocket) throws InvalidUsageException, OperationFailureException 
	{			   
		// This path does not lock Readers.syncObject.
		this.initRFID();
		if (true == this.m_bDisposed)
		{
			throw new InvalidUsageException("Accept : ", "ERROR_DISPOSEDOBJECTACCESS");
		}
		// Unlike connect, CONNECTION_LOST is not accepted here.
		if ((this.Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_IDLE) && (this.Events.getRfidConnectionState() != RfidConnectionState.READER_INITIATED_DISCONNECTION)) 
		{
			throw new InvalidUsageException("Accept : ", "ERROR_CONNECTION_NOT_IDLE");
		}
		// Call Wrapper Connect to connect the reader
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		// A zero socket fails without calling the native layer.
		if(readerSocket == 0)
		{
			result = RFIDResults.RFID_INVALID_SOCKET;
		}
		else
		{
			// m_hReaderHandle is the 0 that initRFID just set.
			result = API3Wrapper.AcceptConnection(this.m_hReaderHandle, readerSocket, this.m_nTimeout, this.SecureConnectionInfo);
		}

		if (RFIDResults.RFID_API_SUCCESS == result) 
		{
			this.postConnectInitialize(result);
		} 
		else 
		{
			try 
			{
				this.Dispose();
			} 
			catch (Exception e) 
			{
			}

			this.Events.setRfidConnectionState(RfidConnectionState.CONNECTION_IDLE);
			ProcessErrorCode.ThrowException(this.m_hReaderHandle, "AcceptConnection", result, true);
		}
	}
	
	public void reinitTransport()
	{
		API3TransportWrapper.AssignMethods(m_sTransport);
	}
	/**
	 * Closes the old connection and establishes a new connection with the RFID
	 * reader. If connection fails then software sets the connection state to IDLE.
	 * 
	 * @throws InvalidUsageException
	 *             Thrown if the object is disposed or if the connection state
	 *             is IDLE
	 * @throws OperationFailureException
	 *             Thrown if the connection establishment fails due to timeout
	 *             or other errors
	 */
	public void reconnect() throws InvalidUsageException,OperationFailureException 
	{
		if (true == this.m_bDisposed)
		{
			throw new InvalidUsageException("Reconnect : ","ERROR_DISPOSEDOBJECTACCESS");
		}
		// Reconnecting needs a previous connection and reuses the stored password.
		if (this.Events.getRfidConnectionState() == RfidConnectionState.CONNECTION_IDLE)
		{
			throw new InvalidUsageException("Reconnect : ","ERROR_RECONNECTION_STATE_IDLE");
		}
		RFIDResults result = API3Wrapper.Reconnect(this.m_hReaderHandle,m_sPassword);
		if ((RFIDResults.RFID_API_SUCCESS == result) || (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == result))
		{
			this.m_bIsConnected = true;
			this.Events.setRfidConnectionState( RfidConnectionState.CONNECTED);
			// With BATCHMODE_IN_PROGRESS, the state is already CONNECTED when this throws, so
			// setRfidReConnectionStateEvents is skipped.
			if (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == result) 
			{
				ProcessErrorCode.ThrowException(this.m_hReaderHandle,"Reconnect", result, true);
			}
			if (RFIDResults.RFID_COMM_NO_CONNECTION == result) 
			{
				ProcessErrorCode.ThrowException(this.m_hReaderHandle,"Reconnect", result, true);
			}
			if (!this.Events.setRfidReConnectionStateEvents())
			{
				ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Reconnect",RFIDResults.RFID_RECONNECT_FAILED, true);
			}
		}
		else
		{               
			ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Reconnect",result, true);
		}
	}

	/**
	 * Disconnects the connection established with the RFID reader. Once
	 * disconnected, software sets the connection state to IDLE.
	 * 
	 * @throws InvalidUsageException
	 *             Thrown if the object is disposed or if the RFIDReader Object
	 *             is not in connected state
	 * @throws OperationFailureException
	 *             Thrown if the disconnection fails
	 */
	public void disconnect() throws InvalidUsageException, OperationFailureException
	{            
		synchronized(Readers.syncObject)
		{
			if (true == this.m_bDisposed)
			{
				throw new InvalidUsageException("Disconnect : ","ERROR_DISPOSEDOBJECTACCESS");
			}
			// Handlers are released before the native disconnect, which still uses the stored
			// handle. isConnected then reports false because m_bDisposed is true.
			Dispose(false);
			RFIDResults result = API3Wrapper.Disconnect(this.m_hReaderHandle);
			if (RFIDResults.RFID_API_SUCCESS == result) 
			{
				this.m_bIsConnected = false;
			} 
			else
			{
				ProcessErrorCode.ThrowException(this.m_hReaderHandle, "Disconnect", result, true);
			}
		}      
	}  
	
	/**
	 * Enables/Disables Secure Connection
	 */
	public void secureConnection(boolean bEnable)
	{
		API3TransportWrapper.SecureConnection(bEnable);
	}

	/**
	 * This is in milliseconds. The static m_defaultLLRPTransactReceiveRespTime is set only by the
	 * FX constructor when its timeout is 0.
	 */
	public static final int DEFAULT_LLRP_TXN_RSP_TIMEOUT = 5000;
	public static int m_defaultLLRPTransactReceiveRespTime;
}
