/*
 * String constants naming the possible outcomes of an executed command.
 */
package com.lannedor.pmanager.cmd;

public interface CmdResult {
    /**
     * 执行成功
     */
    String RES_SUCCESS = "success";

    /**
     * 执行失败
     */
    String RES_FAILURE = "failure";

    /**
     * 执行指令错误
     */
    String RES_ERROR = "error";

    /**
     * 没有该命令
     */
    String RES_NO_CMD = "no_such_cmd";
}
