package com.valvitix.baichuandai.bean;

/**
 * 重置密码结果
 */
public class ResetPasswordDTO extends BaseAuthenPostResultDTO {

}
