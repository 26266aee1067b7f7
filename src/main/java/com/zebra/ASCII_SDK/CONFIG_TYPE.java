/*
 * The constant's lower-cased name becomes the ".current" suffix in
 * ASCIIProcessor.getCommandConfig.
 */
package com.zebra.ASCII_SDK;

/**
 * Which configuration a query asks for.
 */
public enum CONFIG_TYPE {
    CURRENT
}
