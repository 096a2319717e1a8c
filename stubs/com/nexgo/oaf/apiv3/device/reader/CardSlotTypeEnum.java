// Stand-in for the Nexgo CardSlotTypeEnum: magnetic stripe, contact IC or contactless slot.
package com.nexgo.oaf.apiv3.device.reader;

public enum CardSlotTypeEnum { SWIPE, ICC1, RF }
