package com.konakart.mqif;

/**
 * The message queue manager that the installation may add.
 */
public interface MqMgrIf
{
}
