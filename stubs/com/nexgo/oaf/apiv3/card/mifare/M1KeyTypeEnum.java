// Stand-in for the Nexgo M1KeyTypeEnum: Mifare key A or B.
package com.nexgo.oaf.apiv3.card.mifare;

public enum M1KeyTypeEnum { KEYTYPE_A, KEYTYPE_B }
