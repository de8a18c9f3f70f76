package com.garrilix.common.bean;

/** The gold that a reward video granted, as the ad layer reports it. */
public class GoldBean {
}
