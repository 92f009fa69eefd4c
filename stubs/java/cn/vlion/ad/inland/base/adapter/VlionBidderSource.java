/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.base.adapter): who won a bidding.
 */
package cn.vlion.ad.inland.base.adapter;

public enum VlionBidderSource {
    OtherReason, ChuanShanJia, YouLiangHui, KuaiShou, BaiDu, Sigmob
}
