// Stand-in for HyperLPR3's HyperLPRParameter: recogniser settings (defaults only).
package com.hyperai.hyperlpr3.bean;

public class HyperLPRParameter {
}
