package com.valvitix.baichuandai.bean;

/**
 * 更新贷款数量结果
 */
public class UpdateLoanNumberResultDTO extends BaseAuthenPostResultDTO {

}
