package promo;

/**
 * Empty class with no members; nothing in the shown code refers to it.
 */
public final class PromoBanner$1$$ExternalSyntheticApiModelOutline0 {}
