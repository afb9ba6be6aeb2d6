package ca.dalrerix.agnos.sdk

/** The kernel's calls into the device layer: the first byte of each command names it. */
class Rpc {
    enum class Cmd(val id: Byte) {
        RPC_CMDID_EVT_PCD_SET_FIELD(1),
        RPC_CMDID_REQ_PCD_DETECT(2),
        RPC_CMDID_REQ_PCD_REMOVE(3),
        RPC_CMDID_REQ_PCD_XCHNG(4),
    }
}
