/*
 * Describes one cash desk so that the same object can appear in a picker and serve as an order
 * filter. terminalName is the text for both, and terminalId is the filter value.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;

/**
 * A cash desk (terminal) of the merchant; id 0 stands for all.
 */
public class TerminalInfo implements IPickerViewData, IOrderFilterEntity {
    public int terminalId;
    public String terminalName;

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    @Override
    public String getPickerViewText() {
        return terminalName;
    }

    @Override
    public String filterTypeName() {
        return terminalName;
    }

    @Override
    public String filterTypeValue() {
        // Turns the id into decimal text, so the all-desks entry with id 0 gives "0".
        return String.valueOf(terminalId);
    }

    @Override
    public int filterDepositType() {
        return DEPOSIT_DEFAULT;
    }
}
