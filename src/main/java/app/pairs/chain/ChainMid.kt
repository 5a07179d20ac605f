/*
 * Middle open level, extending ChainRoot and adding no members.
 */
package app.pairs.chain

open class ChainMid : ChainRoot()
