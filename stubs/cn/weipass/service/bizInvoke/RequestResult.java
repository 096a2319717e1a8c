// Stand-in for the Weipass RequestResult: the token of an accepted request (null if refused).
package cn.weipass.service.bizInvoke;

public class RequestResult {
    public String token;
}
