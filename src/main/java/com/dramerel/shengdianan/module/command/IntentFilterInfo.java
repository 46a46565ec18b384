package com.dramerel.shengdianan.module.command;

/**
 * An intent filter that a BatteryAppItem's app declares; nothing reads its contents yet.
 */
public class IntentFilterInfo {
}
