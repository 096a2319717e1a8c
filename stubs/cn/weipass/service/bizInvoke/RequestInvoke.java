// Stand-in for the Weipass RequestInvoke: a request to a cash-register business service.
package cn.weipass.service.bizInvoke;

public class RequestInvoke {
    public String pkgName;
    public String sdCode;
    public String bpId;
    public int launchType;
    public String seqNo;
    public byte[] params;
}
