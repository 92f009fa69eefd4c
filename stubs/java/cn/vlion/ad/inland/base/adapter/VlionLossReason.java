/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.base.adapter): why a bid lost.
 */
package cn.vlion.ad.inland.base.adapter;

public enum VlionLossReason {
    TimeOut
}
