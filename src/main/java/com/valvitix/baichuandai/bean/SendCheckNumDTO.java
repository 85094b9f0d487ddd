package com.valvitix.baichuandai.bean;

/**
 * 发送验证码结果
 */
public class SendCheckNumDTO extends BaseAuthenPostResultDTO {

}
