/*
 * Drives a smart-card reader through the com.acs.smartcard Reader to read a card number and to
 * authenticate, read, write and reset 16-byte card blocks using hex command strings. Every send
 * path splits its command text on newlines, turns each line into bytes with toByteArray, calls
 * Reader.transmit when controlCode is negative and Reader.control otherwise, and formats the reply
 * with logBuffer into rows of 16 hex bytes. The shared statusCode field is set before a send so
 * that logMsg can react to each reply row: it broadcasts read rows when the code is 4 and
 * re-initialises the reader when it is 5. Block reads and writes expect validationKey to have
 * loaded and authenticated a key for that block first, and LoadKey re-powers the slot on every
 * call.
 */
package com.dormetia.xiaojingling.newsi.utils.cardreader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.acs.smartcard.Reader;
import com.acs.smartcard.ReaderException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NFCScanUtils {

    private Reader      mReader;
    private Context mContext;
    private Thread readThread;
    /**
     * Selects how logMsg treats each reply row: 4 broadcasts the row, 5 calls initReader, and 0 to
     * 3 leave the row alone. Public operations set it before sending, and it otherwise keeps its
     * last value.
     */
    private int statusCode = 0;

    private int     preferredProtocols;
    private String commandString;
    /**
     * Slot used by every send except NFCScan, which always uses slot 1.
     */
    private int     slotNum;
    private int     actionNum;
    /**
     * A negative value sends each command as an APDU with Reader.transmit; zero or more sends it
     * through Reader.control with this code.
     */
    private int controlCode;

    public NFCScanUtils(Context context,Reader reader, int slotNum, int actionNum, int preferredProtocols,
                       String commandString,int controlCode) {
        // Only the application context is kept; logMsg needs it later to send broadcasts.
        mContext = context.getApplicationContext();
        this.slotNum = slotNum;
        this.actionNum = actionNum;
        this.preferredProtocols = preferredProtocols;
        this.commandString = commandString;
        this.controlCode = controlCode;
        mReader = reader;
    }

    /**
     * Leaves commandString null, so NFCScan and getCardNo fail at their first indexOf; getCardNo
     * catches this and returns an empty string. The key and block operations never read
     * commandString.
     */
    public NFCScanUtils(Context context,Reader reader, int slotNum, int actionNum, int preferredProtocols,int controlCode) {
        mContext = context.getApplicationContext();
        this.slotNum = slotNum;
        this.actionNum = actionNum;
        this.preferredProtocols = preferredProtocols;
        this.controlCode = controlCode;
        mReader       = reader;
    }

    public interface ReadCardcallBack {
        void scanResult(Object result);
    }

    public void NFCScan(){
        // Runs the commandString script once on a new thread and returns at once. statusCode is
        // reset to 0, so logMsg ignores the replies and they are only formatted.
        readThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // 此处固定使用卡槽 1
                    mReader.power(1, actionNum);
                    mReader.setProtocol(1, preferredProtocols);
                    int readLen;
                    int start   = 0;
                    int end;

                    // Each newline-separated line of commandString is one command, and end is -1
                    // on the last line, which stops the loop. E.g. "AA\nBB" sends "AA" (end 2,
                    // start becomes 3) and then "BB".
                    do {
                        end = commandString.indexOf('\n', start);
                        byte[] command = (end >= 0) ? toByteArray(commandString
                                .substring(start, end)) : toByteArray(commandString
                                .substring(start));
                        start = end + 1;
                        // Fixed 300-byte reply buffer; only the first readLen bytes reported by
                        // the reader are formatted.
                        byte[] response = new byte[300];
                        if (controlCode < 0) {
                            readLen = mReader.transmit(1, command,
                                    command.length, response, response.length);
                        } else {
                            readLen = mReader.control(1, controlCode,
                                    command, command.length, response, response.length);
                        }
                        statusCode = 0;
                        logBuffer(response, readLen);
                    } while (end >= 0);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        readThread.start();
    }

    /**
     * Runs commandString on slotNum and turns the first reply row into a ten-digit card number.
     * Returns "" when the card answers with a 60 00 or 63 00 row, when there is no reply, or on
     * any exception.
     */
    public String getCardNo(){
        String cStrLoadPassword = "";
        try {
            Log.e("TAG", "干张三:" +mReader.getNumSlots() + "---" + preferredProtocols);
            // Powers the slot and sets the protocol before sending, the same preparation
            // initReader performs.
            mReader.power(slotNum, actionNum);
            mReader.setProtocol(slotNum, preferredProtocols);
            int readLen;
            int start   = 0;
            int end;

            do {
                end = commandString.indexOf('\n', start);
                byte[] command = (end >= 0) ? toByteArray(commandString
                        .substring(start, end)) : toByteArray(commandString
                        .substring(start));
                start = end + 1;
                byte[] response = new byte[300];
                if (controlCode < 0) {
                    readLen = mReader.transmit(slotNum, command,
                            command.length, response, response.length);
                } else {
                    readLen = mReader.control(slotNum, controlCode,
                            command, command.length, response, response.length);
                }
                statusCode = 0;
                List<String> list = logBuffer(response,readLen);
                if (list != null && list.size() > 0){
                    String result = list.get(0);
                    // A first row starting with 60 00 or 63 00 is treated as an error status and
                    // leaves the number empty.
                    if (!result.startsWith("60 00") && !result.startsWith("63 00")){
                        // 前4个字节倒序拼接后转为十进制卡号
                        for (int i = 0;i < 4;i++){
                            // Takes the first four bytes in reverse order, so a row "A1 B2 C3 D4
                            // 90 00 " yields "D4C3B2A1". The string is not cleared between command
                            // lines, so a second line would append to it.
                            cStrLoadPassword += result.split(" ")[3-i];
                        }
                        cStrLoadPassword = cStrLoadPassword.replace(" ","");
                        cStrLoadPassword = Utils.toDecimalism(cStrLoadPassword) + "";
                        // The value from Utils.toDecimalism is left-padded with zeros to ten
                        // characters, e.g. "12345" becomes "0000012345"; a longer value is kept as
                        // it is.
                        if (cStrLoadPassword.length() < 10) {
                            int addZeroNum = 10 -cStrLoadPassword.length();
                            for (int i = 0;i < addZeroNum;i++){
                                cStrLoadPassword = "0"+cStrLoadPassword;
                            }
                        }
                    }
                }
            } while (end >= 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cStrLoadPassword;
    }

    /**
     * 读头初始化
     * @throws ReaderException
     */
    public void initReader() throws ReaderException {
        // Powers the slot with actionNum and selects preferredProtocols. Exceptions are printed
        // and swallowed here, so the declared ReaderException does not reach callers from this
        // method.
        try {
            mReader.power(slotNum, actionNum);
            mReader.setProtocol(slotNum, preferredProtocols);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证当前卡是否可以使用
     */
    public boolean validationKey(int sectorIndex, String cStrLoadPassword){
        // The authenticate command is sent only after LoadKey has placed the key in the reader; if
        // loading fails, the method returns false without sending it.
        boolean isResult = LoadKey(cStrLoadPassword);
        if (isResult){
            try {
                String strKeyLocation = Utils.toHexadecimal(sectorIndex);
                statusCode = 2;
                // Authentication data is version 01, 00, the block number, key type 60 and key
                // number 00, which matches the 00 location that LoadKey writes to.
                String cStrByteContent = "01 00 "+ strKeyLocation +" 60 00";
                List<String> list = sendCommond2("FF 86 00 00 05 "+cStrByteContent);
                if (list != null && list.size() > 0){
                    String strBytes = list.get(0);
                    // Only the first reply row is checked, and it must begin with 90 00.
                    if (strBytes.startsWith("90 00")) {
                        return true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 加载密钥
     */
    private boolean LoadKey(String cStrLoadPassword){
        boolean isResult = false;
        try {
            // The slot is re-powered with actionNum before every key load, so each validation
            // starts from a fresh initReader call.
            initReader();
            statusCode = 1;
            // cStrLoadPassword must be six space-separated hex bytes such as "FF FF FF FF FF FF"
            // to match the length byte 06.
            List<String> list = sendCommond2("FF 82 00 00 06 "+ cStrLoadPassword);
            if (list != null && list.size() > 0){
                String startStr = list.get(0);
                if (startStr.startsWith("90 00")){
                    isResult = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isResult;
    }

    /**
     * 写用户不仅限用户名
     */
    public boolean writeCardUserName(String cStrLoadPassword){
        boolean isResult = false;
        //内容的十六进制字符串
        cStrLoadPassword = stringToASCII(cStrLoadPassword);
        int cardTypeLen = cStrLoadPassword.length();

        if (cardTypeLen > 32){
            return isResult;
        }

        //追加0到相应位数
        String strBytes = addZero(cStrLoadPassword,32);
        statusCode = 3;
        try {
            // Writes block 1 with length 10 (16 bytes). A missing "result" entry makes startsWith
            // throw, and the catch turns that into false.
            Map<String, String> map = sendCommond3("FF D6 00 01 10 " + addSpace(strBytes).trim());
            String startStr = map.get("result");
            if (startStr.startsWith("90 00")){
                isResult = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isResult;

    }

    /**
     * 写密码不仅限密码
     */
    public boolean writeCardUserPassword(String cStrLoadPassword){
        boolean isResult = false;
        //内容的十六进制字符串
        cStrLoadPassword = stringToASCII(cStrLoadPassword);
        int cardTypeLen = cStrLoadPassword.length();

        if (cardTypeLen > 32){
            return isResult;
        }

        //追加0到相应位数
        String strBytes = addZero(cStrLoadPassword,32);
        statusCode = 3;
        try {
            // Same steps as writeCardUserName, but the bytes go to block 4.
            Map<String, String> map = sendCommond3("FF D6 00 04 10 " + addSpace(strBytes).trim());
            String startStr = map.get("result");
            if (startStr.startsWith("90 00")){
                isResult = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isResult;

    }

    /**
     * 写权限和密钥
     */
    public boolean writeCardDefaultKey(int sectorIndex, String cStrLoadPassword) {
        boolean isResult = false;
        try {
            // With status 5, logMsg calls initReader as soon as a reply row that does not start
            // with 63 00 arrives, before the result is checked here.
            statusCode = 5;
            // Builds the block as key, access bytes FF 07 80 69, key: 6 + 4 + 6 = 16 bytes. Each
            // caller in this class authenticates the block's sector with validationKey first.
            Map<String, String> map = sendCommond3("FF D6 00 "+ Utils.toHexadecimal(sectorIndex) +" 10 "+ cStrLoadPassword +" FF 07 80 69 "+ cStrLoadPassword);
            String startStr = map.get("result");
            if (startStr.startsWith("90 00")){
                isResult = true;
            }

            //操作结束后重新初始化读头
            initReader();

        }catch (Exception e){
            e.printStackTrace();
        }
        return isResult;
    }

    /**
     * 读取第4块内容
     */
    public String getBlock4CardNo(String password){
        StringBuilder sb = new StringBuilder();
        // Block 4 is read only after its key authenticates; otherwise the result is an empty
        // string.
        if (validationKey(4,password)){
            List<String> cardContent = new ArrayList<>();
            String SELECT_FF_B0 = "FF B0 00 04 10";
            cardContent = readCardContent(SELECT_FF_B0.split("\\n"));
            String cAllTxt = "";
            // Trimming the first row removes its trailing space, so joining with one space leaves
            // a single separator between rows.
            for (int i = 0; i < cardContent.size(); i++) {
                if(i==0){
                    cAllTxt += cardContent.get(i).trim();
                }else{
                    cAllTxt +=" "+cardContent.get(i);
                }
            }
            String[] strings = cAllTxt.split(" ");
            // Trailing spaces are dropped by split; empty entries and "00" bytes are skipped as
            // padding.
            for (int i = 0; i < strings.length; i++) {
                if(!TextUtils.isEmpty(strings[i]) && !"00".equals(strings[i])){
                    // Each remaining hex byte goes through Utils.toDecimalism and asciiToString to
                    // become one character.
                    int decimalism = Utils.toDecimalism(strings[i]);
                    String ascii = decimalism + "";
                    sb.append(asciiToString(ascii));
                }
            }

        }
        return sb.toString();
    }

    /**
     * 读取用户信息
     */
    public Map<String,String> getUserInfo(String password){
        // Returns an empty map when block 1 fails authentication, only "userName" when block 4
        // fails, and both "userName" and "passWord" otherwise.
        Map<String,String> userInfo = new HashMap<>();
        if (validationKey(1,password)){
            List<String> cardContent = new ArrayList<>();
            String SELECT_FF_B0 = "FF B0 00 01 10";
            cardContent = readCardContent(SELECT_FF_B0.split("\\n"));
            String cAllTxt = "";
            for (int i = 0; i < cardContent.size(); i++) {
                if(i==0){
                    cAllTxt += cardContent.get(i).trim();
                }else{
                    cAllTxt +=" "+cardContent.get(i);
                }
            }
            String[] strings = cAllTxt.split(" ");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                if(!TextUtils.isEmpty(strings[i]) && !"00".equals(strings[i])){
                    int decimalism = Utils.toDecimalism(strings[i]);
                    String ascii = decimalism + "";
                    sb.append(asciiToString(ascii));
                }
            }
            userInfo.put("userName",sb.toString());
            // Block 4 gets its own key load and authentication before it is read.
            if (validationKey(4,password)){
                String SELECT_FF_B0_PSD = "FF B0 00 04 10";
                cardContent = readCardContent(SELECT_FF_B0_PSD.split("\\n"));
                String cAllTxtPsd = "";
                for (int i = 0; i < cardContent.size(); i++) {
                    // Rows are appended directly; each logBuffer row ends in a space, so the bytes
                    // stay separated.
                    cAllTxtPsd += cardContent.get(i);
                }
                String[] stringsPsd = cAllTxtPsd.split(" ");
                StringBuilder sbPsd = new StringBuilder();
                for (int i = 0; i < stringsPsd.length; i++) {
                    if(!TextUtils.isEmpty(stringsPsd[i]) && !"00".equals(stringsPsd[i])){
                        int decimalism = Utils.toDecimalism(stringsPsd[i]);
                        String ascii = decimalism + "";
                        sbPsd.append(asciiToString(ascii));
                    }
                }

                userInfo.put("passWord",sbPsd.toString());
            }
            return userInfo;
        }
        return userInfo;
    }

    /**
     * 清除用户信息
     */
    public boolean clearAuthCardUserInfo(String password){
        boolean isResult = false;
        // 32 zero digits are split into 16 zero bytes, one full block.
        String strBytes = addZero("",32);
        strBytes = addSpace(strBytes);
        try {
            if (validationKey(1,password)){
                Log.d("CashierDesk","0扇区秘钥已更改");
                // The reply to this zeroing write is not checked; success depends only on
                // resetting trailer block 3 to the all-FF key.
                sendCommond("FF D6 00 01 10 "+ strBytes.trim());
                if (writeCardDefaultKey(3,"FF FF FF FF FF FF")) {
                    isResult = true;
                }
            }else{
                // When the password is rejected the block is written anyway and only a "90 00"
                // reply counts as success.
                String startStr = sendCommond3("FF D6 00 01 10 "+ strBytes.trim()).get("result");
                isResult = startStr != null && startStr.startsWith("90 00");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isResult;
    }

    /**
     * 使用B密钥验证当前卡是否可以使用
     */
    public boolean validationKeyB(int sectorIndex, String cStrLoadPassword){
        // Differs from validationKey only in the key-type byte, 61 instead of 60; both use key
        // number 00 as loaded by LoadKey.
        boolean isResult = LoadKey(cStrLoadPassword);
        if (isResult){
            try {
                String strKeyLocation = Utils.toHexadecimal(sectorIndex);
                statusCode = 2;
                String cStrByteContent = "01 00 "+ strKeyLocation +" 61 00";
                List<String> list = sendCommond2("FF 86 00 00 05 "+cStrByteContent);
                if (list != null && list.size() > 0){
                    String strBytes = list.get(0);
                    if (strBytes.startsWith("90 00")) {
                        return true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 清除密钥
     * 注意，清除成功后密钥为 FF FF FF FF FF FF
     */
    public boolean clearKey(String password){
        // Sector 0 (blocks 1 and 3) is checked first. If the given password authenticates, trailer
        // 3 is reset further down; otherwise the all-FF key must already work or false is
        // returned.
        if (validationKey(1,password)){//0
            Log.d("CashierDesk","0扇区秘钥已更改");
        }else{
            if (!validationKey(1,"FF FF FF FF FF FF")){
                return false;
            }else{
                Log.d("CashierDesk","0扇区秘钥为初始秘钥");
                // Sector 0 is already on the default key here, so only sector 1 (block 4, trailer
                // 7) may need resetting.
                if (validationKey(4,password)){//1
                    Log.d("CashierDesk","1扇区秘钥已更改");
                    return writeCardDefaultKey(7,"FF FF FF FF FF FF");
                }else{
                    if (validationKey(4,"FF FF FF FF FF FF")){
                        Log.d("CashierDesk","1扇区秘钥为初始秘钥");
                        return true;
                    }
                }
                // Sector 0 already uses the all-FF key here; true is returned only when sector 1
                // ends on the all-FF key too.
                return false;
            }
        }
        // Trailer 3 is written under the password authentication from the first check, and then
        // sector 1 is handled as in the branch above.
        if (writeCardDefaultKey(3,"FF FF FF FF FF FF")){//0
            if (validationKey(4,password)){//1
                Log.d("CashierDesk","1扇区秘钥已更改");
                if (writeCardDefaultKey(7,"FF FF FF FF FF FF")){
                    return true;
                }
            }else{
                if (validationKey(4,"FF FF FF FF FF FF")){
                    Log.d("CashierDesk","1扇区秘钥为初始秘钥");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清除内容
     */
    public boolean clearContent(String password){
        // 64 zero digits give 32 zero bytes, which are sent with length 20.
        String strBytes = addZero("",64);
        strBytes = addSpace(strBytes);
        boolean isResult = false;
        try {
            //清除用户名和密码
            if (validationKey(4,password) && validationKey(1,password)){
                // Both keys must authenticate, and block 1 is validated last, so the writes to
                // blocks 1 and 3 run under that authentication. Status 7 has no case in logMsg, so
                // these replies are neither broadcast nor acted on.
                statusCode = 7;
                // Each isReplyOk call sits to the left of &&, so every write is still sent after
                // an earlier one fails. isResult ends true only if all four writes and the
                // re-validation succeed.
                isResult = isReplyOk(sendCommond3("FF D6 00 01 20 "+ strBytes.trim()));
                isResult = isReplyOk(sendCommond3("FF D6 00 03 10 FF FF FF FF FF FF FF 07 80 69 FF FF FF FF FF FF")) && isResult;//恢复默认秘钥

                //操作结束后重新验证密钥
                isResult = validationKey(4,password) && isResult;

                statusCode = 7;
                isResult = isReplyOk(sendCommond3("FF D6 00 04 20 "+ strBytes.trim())) && isResult;
                isResult = isReplyOk(sendCommond3("FF D6 00 07 10 FF FF FF FF FF FF FF 07 80 69 FF FF FF FF FF FF")) && isResult;//恢复默认秘钥
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return isResult;
    }

    /**
     * True only when the map holds a "result" row beginning with 90 00; a missing entry gives
     * false rather than an exception.
     */
    private boolean isReplyOk(Map<String, String> map) {
        String startStr = map.get("result");
        return startStr != null && startStr.startsWith("90 00");
    }

    /**
     * 读取卡内容
     */
    private List<String> readCardContent(String[] commands) {
        // Status 4 makes logMsg broadcast each read row. An exception stops the loop, and the rows
        // gathered so far are returned.
        statusCode = 4;
        List<String> resultList = new ArrayList<>();
        try {
            for (int j = 0; j < commands.length; j++) {
                List<String> list = sendCommond(commands[j]);
                for (String str : list) {
                    resultList.add(str);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Returns only data rows. Empty rows and rows starting with 90 00 or 63 00 are dropped, so a
     * plain acknowledgment yields an empty list.
     */
    private List<String> sendCommond(String commands) throws ReaderException {
        int readLen = 0;
        List<String> resultList = new ArrayList<>();
        int start   = 0;
        int end;
        do {
            end = commands.indexOf('\n', start);
            byte[] command = (end >= 0) ? toByteArray(commands
                    .substring(start, end)) : toByteArray(commands
                    .substring(start));
            start = end + 1;
            byte[] response = new byte[300];
            if (controlCode < 0) {
                readLen = mReader.transmit(slotNum, command,
                        command.length, response, response.length);
            } else {
                readLen = mReader.control(slotNum, controlCode,
                        command, command.length, response, response.length);
            }
            List<String> list = logBuffer(response,readLen);
            for (String str : list) {
                if (!TextUtils.isEmpty(str) && !str.startsWith("90 00")
                        && !str.startsWith("63 00")) {
                    resultList.add(str);
                }
            }
        } while (end >= 0);
        return resultList;
    }

    /**
     * Keeps every row, status rows included, so callers can test the first row for 90 00.
     */
    private List<String> sendCommond2(String commands) throws ReaderException {
        int readLen = 0;
        List<String> resultList = new ArrayList<>();
        int start   = 0;
        int end;
        do {
            end = commands.indexOf('\n', start);
            byte[] command = (end >= 0) ? toByteArray(commands
                    .substring(start, end)) : toByteArray(commands
                    .substring(start));
            start = end + 1;
            byte[] response = new byte[300];
            if (controlCode < 0) {
                readLen = mReader.transmit(slotNum, command,
                        command.length, response, response.length);
            } else {
                readLen = mReader.control(slotNum, controlCode,
                        command, command.length, response, response.length);
            }
            List<String> list = logBuffer(response,readLen);
            for (String str : list) {
                resultList.add(str);
            }
        } while (end >= 0);
        return resultList;
    }

    /**
     * Sorts rows into "value" (data) and "result" (status or empty rows). With several rows of one
     * kind the last one wins, and no reply leaves the map empty.
     */
    private Map<String, String> sendCommond3(String commands) throws ReaderException {
        int readLen = 0;
        Map<String,String> resultMap = new HashMap<>();
        int start   = 0;
        int end;
        do {
            end = commands.indexOf('\n', start);
            byte[] command = (end >= 0) ? toByteArray(commands
                    .substring(start, end)) : toByteArray(commands
                    .substring(start));
            start = end + 1;
            byte[] response = new byte[300];
            if (controlCode < 0) {
                readLen = mReader.transmit(slotNum, command,
                        command.length, response, response.length);
            } else {
                readLen = mReader.control(slotNum, controlCode,
                        command, command.length, response, response.length);
            }
            List<String> list = logBuffer(response,readLen);
            for (String str : list) {
                if (!TextUtils.isEmpty(str) && !str.startsWith("90 00")
                        && !str.startsWith("63 00")) {
                    resultMap.put("value",str);
                }else {
                    resultMap.put("result",str);
                }
            }
        } while (end >= 0);
        return resultMap;
    }

    /**
     * Parses hex digits two at a time and skips every other character, so "FF 82 00" gives the
     * three bytes FF, 82, 00.
     */
    private byte[] toByteArray(String hexString) {
        int hexStringLength = hexString.length();
        byte[] byteArray = null;
        int count = 0;
        char c;
        int i;

        // Count number of hex characters
        for (i = 0; i < hexStringLength; i++) {
            c = hexString.charAt(i);
            if (c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a'
                    && c <= 'f') {
                count++;
            }
        }

        // With an odd digit count the last byte keeps only its high nibble, so "ABC" gives AB, C0.
        byteArray = new byte[(count + 1) / 2];
        boolean first = true;
        int len = 0;
        int value;
        for (i = 0; i < hexStringLength; i++) {
            c = hexString.charAt(i);
            if (c >= '0' && c <= '9') {
                value = c - '0';
            } else if (c >= 'A' && c <= 'F') {
                value = c - 'A' + 10;
            } else if (c >= 'a' && c <= 'f') {
                value = c - 'a' + 10;
            } else {
                value = -1;
            }

            if (value >= 0) {

                // The first digit of a pair fills the high nibble; the second is ORed into the low
                // nibble, and then the next byte begins.
                if (first) {

                    byteArray[len] = (byte) (value << 4);

                } else {

                    byteArray[len] |= value;
                    len++;
                }

                first = !first;
            }
        }

        return byteArray;
    }

    /**
     * Formats the first bufferLength bytes as uppercase two-digit hex, each followed by a space,
     * in rows of 16 bytes. Each finished row goes to logMsg and into the list; e.g. 18 bytes give
     * one 16-byte row and then a row like "90 00 ".
     */
    private List<String> logBuffer(byte[] buffer, int bufferLength) {
        String bufferString = "";
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bufferLength; i++) {
            String hexChar = Integer.toHexString(buffer[i] & 0xFF);
            if (hexChar.length() == 1) {
                hexChar = "0" + hexChar;
            }

            // A new row starts at every multiple of 16 after the first byte.
            if (i % 16 == 0) {
                if (bufferString != "") {
                    logMsg(bufferString);
                    list.add(bufferString);
                    bufferString = "";
                }
            }

            bufferString += hexChar.toUpperCase() + " ";
        }

        // A bufferLength of 0 yields an empty list and no call to logMsg.
        if (bufferString != "") {
            logMsg(bufferString);
            list.add(bufferString);
        }

        return list;
    }

    private void logMsg(String cstr) {
        Intent intent = new Intent();
        switch (statusCode) {
            case 0:
                break;
            case 1:{ //1 加载秘钥
                if (cstr.startsWith("63 00")){

                }
            }
            break;
            case 2:{  //2 验证秘钥
                if (cstr.startsWith("63 00")){
                }
            }
            break;
            case 3:{  //3 写入卡内容
                if (cstr.startsWith("63 00")){
                }
            }
            break;
            case 4:{  //4 读取卡内容
                // Every row that does not start with 63 00 or 60 00 is broadcast with the current
                // statusCode. This includes the 90 00 status row of a read, because logMsg sees
                // rows before sendCommond filters them.
                if (!cstr.startsWith("63 00") && !cstr.startsWith("60 00")) {
                    String[] strings = cstr.split(" ");
                    for (int i = 0; i < strings.length; i++) {
                        int decimalism = Utils.toDecimalism(strings[i]);
                        String ascii = decimalism + "";
                        asciiToString(ascii);
                    }
                    intent.putExtra("statusCode", statusCode);
                    intent.putExtra("readCardContent", cstr);
                    mContext.sendBroadcast(intent);
                }
            }
            break;
            case 5:{  //5 恢复默认秘钥
                // Any row other than 63 00 re-powers the reader through initReader. The catch is
                // needed because initReader declares ReaderException.
                if (!cstr.startsWith("63 00")){
                    try {
                        initReader();
                    }catch (ReaderException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 字符串转16进制
     */
    public String stringToASCII(String cStr) {
        // Turns each char into its Utils.toHexadecimal form and left-pads single digits with 0, so
        // the write methods can measure the length in hex digits.
        char[] chars = cStr.toCharArray();
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            String toHexadecimal = Utils.toHexadecimal(chars[i]);
            if (toHexadecimal.length() < 2) {
                hex.append("0" + toHexadecimal);
            } else {
                hex.append(toHexadecimal);
            }
        }
        return hex.toString();
    }

    /**
     * 十进制编码转字符
     */
    public String asciiToString(String thirdData) {

        // thirdData must be a decimal code, e.g. "65" gives "A"; non-numeric input makes
        // Integer.parseInt throw NumberFormatException.
        int parseInt = Integer.parseInt(thirdData);
        return (char)parseInt + "";
    }

    /**
     * Pads on the right with '0' up to len characters, e.g. addZero("4142", 8) gives "41420000"; a
     * string of len or more characters is returned unchanged.
     */
    public static String addZero(String str,int len){
        int l = len - str.length();
        for (int i = 0; i < l; i++){
            str = str+"0";
        }
        return str;
    }

    // 每两个字符后追加空格
    public static String addSpace(String str){
        // An odd-length input first gets a leading 0, and then a space follows every two
        // characters, leaving a trailing space: "ABC" becomes "0A BC ". The callers in this class
        // trim that space before sending.
        int len = str.length();
        if (len % 2 != 0){
            str = "0"+str;
        }
        char[] cs = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 1 ; i <= cs.length; i++){
            sb.append(cs[i-1]);
            if (i%2 == 0 && i != 1){
                sb.append(" ");
            }
        }
        return sb.toString();
    }

}
