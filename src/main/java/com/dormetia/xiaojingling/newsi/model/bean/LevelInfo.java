/*
 * Describes one member level by id, experience value and name, and exposes the name as the text
 * shown in a picker.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class LevelInfo implements IPickerViewData {
	public long levelId;
	public long levelExp; //exp经验值的意思
	public String levelName;
	
	@Override
	public String getPickerViewText() {		
		return levelName;
	}
}
