/*
 * Carries one access request as a code plus one parameter object per kind of operation. The code
 * tells which parameter field applies; the other reference fields start null.
 */
package com.zebra.rfid.api3;

/**
 * One tag access operation for a protocol: its code and the parameters of that kind of operation
 * (block writes use m_WriteAccessParams), or a run of the access sequence.
 */
public class AccessOperationParams {
    /**
     * Names the operation, and with it which of the parameter fields below holds its parameters.
     */
    public ACCESS_OPERATION_CODE m_AccessOperationCode;
    public TagAccess.ReadAccessParams m_ReadAccessParams;
    public TagAccess.WriteAccessParams m_WriteAccessParams;
    public TagAccess.LockAccessParams m_LockAccessParams;
    public TagAccess.KillAccessParams m_KillAccessParams;
    public TagAccess.BlockEraseAccessParams m_BlockEraseAccessParams;
    public TagAccess.BlockPermalockAccessParams m_BlockPermalockAccessParams;
    public TagAccess.QTReadParams m_QTReadParams;
    public TagAccess.QTWriteParams m_QTWriteParams;
    /**
     * Starts false, so a new object describes a single operation.
     */
    public boolean isPerformingAccessSequence;
}
