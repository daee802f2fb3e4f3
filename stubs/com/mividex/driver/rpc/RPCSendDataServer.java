// Stand-in for the RPC server's dispatcher: a request is an APDU for the key, the answer its response.
package com.mividex.driver.rpc;

import java.util.Arrays;

class RPCSendDataServer {

    /** 0 with the key's answer at resp[respOff..]; -1 with no sender set, else the sender's error. */
    static int RPCDispatchSvr(byte[] cmd, int cmdOff, int cmdLen, byte[] resp, int respOff, int[] respLen) {
        RpcServer.ApduSender sender = RpcApdu_server.sApduSender;
        if (sender == null) {
            return -1;
        }
        byte[] out = new byte[resp.length - respOff];
        int[] outLen = {out.length};
        int ret = sender.sendApdu(Arrays.copyOfRange(cmd, cmdOff, cmdOff + cmdLen), cmdLen, out, outLen);
        if (ret != 0) {
            return ret;
        }
        System.arraycopy(out, 0, resp, respOff, outLen[0]);
        respLen[0] = outLen[0];
        return 0;
    }
}
