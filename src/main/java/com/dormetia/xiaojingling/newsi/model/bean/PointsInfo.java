/*
 * Holds one points-change record (amount, time text and two numeric codes) and turns the
 * increaseType code into a display label through a single chain of comparisons.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class PointsInfo {
    /**
     * increaseType : 0
     * point : 1000
     * recordDate : 20180810141900
     * recordType : 4
     */

    public int increaseType;
    /**
     * point is a long, so values above the int limit of 2147483647 still fit; recordDate stays the
     * raw digit string from the sample above and is never parsed here.
     */
    public long point;
    public String recordDate;
    public int recordType;

    /**
     * 增加方式类型 0:充值送 1:消费送 3：开卡 4：关注 5：充值退款 6：消费退款
     * 7：人工修改 8：积分兑换 9:退卡  10:会员群发 12:直接赠送
     * 11:推荐有礼 13:营销礼包 16:生日关怀 20:签到奖励 21:抽奖兑换 26:积分触发
     */
    public String getIncreaseTypeDesc(){
        // The chain covers twenty codes, also 17, 18 and 19; any other value, for example 2 or 14,
        // reaches the else branch, so callers get "" rather than null.
        String desc = "";
        if(this.increaseType == 0){
            desc =  "充值送";
        }else if(this.increaseType == 1){
            desc =  "消费送";
        }else if(this.increaseType == 12){
            desc =  "直接赠送";
        }else if(this.increaseType == 10){
            desc =  "会员群发";
        }else if(this.increaseType == 9){
            desc =  "退卡";
        }else if(this.increaseType == 3){
            desc =  "开卡";
        }else if(this.increaseType == 5){
            desc =  "充值退款";
        }else if(this.increaseType == 6){
            desc =  "消费退款";
        }else if(this.increaseType == 18){
            desc =  "积分过期";
        }else if(this.increaseType == 8){
            desc =  "积分兑换";
        }else if(this.increaseType == 7){
            desc =  "人工修改";
        }else if(this.increaseType == 4){
            desc =  "关注";
        }else if(this.increaseType == 11){
            desc =  "推荐有礼";
        }else if(this.increaseType == 17){
            desc =  "升级有礼";
        }else if(this.increaseType == 13){
            desc =  "营销礼包";
        }else if(this.increaseType == 16){
            desc =  "生日关怀";
        }else if(this.increaseType == 20){
            desc =  "签到奖励";
        }else if(this.increaseType == 21){
            desc =  "抽奖兑换";
        }else if(this.increaseType == 19){
            desc =  "定时营销";
        }else if(this.increaseType == 26){
            desc =  "积分触发";
        }else{
            desc =  "";
        }
        return desc;
    }
}
