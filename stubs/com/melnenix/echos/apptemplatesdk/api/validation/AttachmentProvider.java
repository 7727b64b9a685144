/*
 * Stand-in for the appliance-configuration host's attachment API, which can't be had here. The
 * host hands a provider to each validator; the validators here call none of its members.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

public interface AttachmentProvider {
}
