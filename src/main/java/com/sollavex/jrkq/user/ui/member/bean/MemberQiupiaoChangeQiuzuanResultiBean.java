package com.sollavex.jrkq.user.ui.member.bean;

/** The answer to an exchange; success is told by the envelope, the page reads no field of it. */
public class MemberQiupiaoChangeQiuzuanResultiBean {
}
