// Stand-in for the card-reader SDK's service-side Sid reader handle; the BLE readers only check it exists.
package com.ixreno.pos.sdk.cardreader;

class IPosSidCardReaderImpl {
}
