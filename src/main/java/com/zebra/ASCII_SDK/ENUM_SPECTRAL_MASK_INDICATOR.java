/*
 * Four field-less constants, SMI_UNKNOWN at ordinal 0, then SMI_SI, SMI_MI and SMI_DI.
 */
package com.zebra.ASCII_SDK;

/**
 * The spectral mask of a link profile; a reply names it by its constant.
 */
public enum ENUM_SPECTRAL_MASK_INDICATOR {
    SMI_UNKNOWN, SMI_SI, SMI_MI, SMI_DI
}
