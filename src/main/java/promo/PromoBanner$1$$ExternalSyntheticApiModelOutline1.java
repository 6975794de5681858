package promo;

/**
 * Empty class with no members; nothing refers to it.
 */
public final class PromoBanner$1$$ExternalSyntheticApiModelOutline1 {}
