package com.sollavex.jrkq.jrkq2.model.entity;

/** Posted on KEY_MATERIAL_PUBLISH_SUCCESS when a scheme was published. */
public class MaterialPublishSuccessEvent {
}
