package javacommon.base;

/**
 * Entity base named by the push models; one with com.meldavo.open.model.BaseEntity.
 */
public class BaseEntity extends com.meldavo.open.model.BaseEntity {
}
