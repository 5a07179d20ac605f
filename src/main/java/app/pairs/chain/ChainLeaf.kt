/*
 * Deepest open class of a three-level chain, extending ChainMid without members.
 */
package app.pairs.chain

open class ChainLeaf : ChainMid()
