// Stand-in for the card-reader SDK's service-side Mifare reader handle; the BLE readers only check it exists.
package com.ixreno.pos.sdk.cardreader;

class IPosMifareCardReaderImpl {
}
