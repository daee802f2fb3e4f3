// Stand-in for the RPC server's APDU bridge: holds the sender the RPC calls go to.
package com.mividex.driver.rpc;

class RpcApdu_server {
    static volatile RpcServer.ApduSender sApduSender;
}
