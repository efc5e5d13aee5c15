package net.talveren.asdk.api;

/**
 * Stand-in for the platform SDK's user (not rebuilt): the code only holds it.
 */
public class GreeUser {
}
