/*
 * Single constant naming the untraceable Gen2v2 operation in tag reports.
 */
package com.zebra.rfid.api3;

/**
 * The Gen2v2 operation a tag report answers.
 */
public enum GEN2V2_OPERATION_CODE {
    G2V2_OPERATION_UNTRACEABLE
}
