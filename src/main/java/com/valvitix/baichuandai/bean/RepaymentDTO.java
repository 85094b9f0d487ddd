package com.valvitix.baichuandai.bean;

/**
 * 还款结果
 */
public class RepaymentDTO extends BaseAuthenPostResultDTO {

}
