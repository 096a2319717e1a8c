/*
 * Lists the two key schemes, MKSK and DUKPT, as enum constants.
 */
package com.newland.forth.module.keyusage;

public enum KeyScheme {
    MKSK,
    DUKPT
}
