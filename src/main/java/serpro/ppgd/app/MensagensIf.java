/*
 * Holds the lookup keys that the program uses to find message, title and prompt texts in its
 * message file, as string constants on an interface that declares no methods and carries no logic.
 * Many groups of keys are marked by opening and closing comments naming the form or feature they
 * belong to. Code reaches a key either as MensagensIf.NAME or unqualified after implementing the
 * interface. Each value is a compile-time constant, so Java copies it into every class that uses
 * it, and a changed value reaches a caller only after that caller is recompiled.
 */
package serpro.ppgd.app;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written on
 * each constant change nothing. Implementing this interface adds no behaviour and only brings the
 * keys into scope unqualified. The quoted value, not the Java name, is what identifies an entry in
 * the message file, and the two often differ.
 */
public interface MensagensIf {

	/** String utilizada para busca de mensagens no aquivo de mensagens*/
	public static final String CPF_IGUAL_TITULAR = "cpf_igual_tit";
	/**
	 * A value need not repeat its whole constant name: CPF_IGUAL_TITULAR maps to the shorter
	 * cpf_igual_tit. When tracing a message, search the message file for the quoted value rather
	 * than for the Java identifier.
	 */
	public static final String CPF_NAO_EXISTE = "cpf_nao_existe";
	/**
	 * PENDENCIAS_NAO_ENCONTRADAS carries a msg_ prefix in its value that the constant name leaves
	 * out, another case where value and identifier diverge.
	 */
	public static final String PENDENCIAS_NAO_ENCONTRADAS = "msg_nao_pendencias";
	
	/**
	 * The keys from here to INFO_PREPREENCHIDA have no group comment. The TITULO_ prefix on this
	 * one exists only in the Java name, because its value is just bem_vindos.
	 */
	public static final String TITULO_PAINEL_BEM_VINDOS = "bem_vindos";
	public static final String INFO_DEFICIENTES = "info_deficientes";
	public static final String INFO_CELULAR = "info_celular";
	/**
	 * INFO_PREPREENCHIDA and the IMPORTAR_PREPREENCHIDA_ keys further down are unrelated strings.
	 * A shared word in the names does not make them share a message entry.
	 */
	public static final String INFO_PREPREENCHIDA = "info_prepreenchida";
	
	/**
	 * RENDIMENTO_PJ_SEM_VALOR and RENDIMENTO_PJ_EXIGIBILIDADE_SUSPENSA_SEM_VALOR are split by
	 * MSG_ESTOURO_CAMPO, so declaration order here is not a grouping. Their values share the
	 * rendpj_ prefix.
	 */
	public static final String RENDIMENTO_PJ_SEM_VALOR = "rendpj_semvalor";
	
	public static final String MSG_ESTOURO_CAMPO = "msg_estouro_campo";
	public static final String RENDIMENTO_PJ_EXIGIBILIDADE_SUSPENSA_SEM_VALOR = "rendpj_exigsusp_semvalor";
	
	/**
	 * The three CONFIRMACAO_MUDANCA_TIPO_DECLARACAO keys differ only by a trailing digit, 1 to 3,
	 * and the two DEC_SIMPLIFICADA keys by 1 and 2. Each numbered part is a key of its own, so a
	 * further part needs both a new constant and a new entry in the message file.
	 */
	public static final String CONFIRMACAO_MUDANCA_TIPO_DECLARACAO_1 = "painel_conf_muda_tipo_declaracao_1";
	public static final String CONFIRMACAO_MUDANCA_TIPO_DECLARACAO_2 = "painel_conf_muda_tipo_declaracao_2";
	public static final String CONFIRMACAO_MUDANCA_TIPO_DECLARACAO_3 = "painel_conf_muda_tipo_declaracao_3";
	public static final String CONFIRMACAO_MUDANCA_DEC_SIMPLIFICADA_1 = "conf_muda_para_dec_simplificada_1";
	public static final String CONFIRMACAO_MUDANCA_DEC_SIMPLIFICADA_2 = "conf_muda_para_dec_simplificada_2";
	/** Cópia de segurança */
	public static final String COPIA_SEGURANCA_JA_EXISTE = "copia_seg_jah_existe";
	/**
	 * All the backup keys start with copia_seg_ in their values, even where the Java name puts the
	 * subject in the middle or at the end. COPIA_SEGURANCA_JA_EXISTE and
	 * SUCESSO_RESTAURACAO_COPIA_SEGURANCA are examples.
	 */
	public static final String CONFIRMACAO_RESTAURACAO_COPIA_SEGURANCA = "copia_seg_restauracao_confirmacao";
	public static final String INICIADA_RESTAURACAO_COPIA_SEGURANCA = "copia_seg_restauracao_iniciada";
	public static final String SUCESSO_RESTAURACAO_COPIA_SEGURANCA = "copia_seg_restauracao_sucesso";
	/** Fim Cópia de segurança */

	/** Gravação da declaração */
	public static final String GRAVAR_ENTREGA_ERROS_IMPEDITIVOS = "gravacao_entrega_erros_impeditivos";
	/**
	 * GRAVAR_ENTREGA_ERROS_IMPEDITIVOS uses a gravacao_ prefix in its value, while the other keys
	 * of this group use gravar_. The prefix cannot be inferred from the constant name when adding
	 * or searching keys.
	 */
	public static final String GRAVAR_TRANSMITIR_ERROS_IMPEDITIVOS = "gravar_transmitir_erros_impeditivos";
	public static final String GRAVAR_PASTA_SEM_PERMISSAO = "gravar_pasta_sem_permissao";
	public static final String GRAVAR_ENTREGA_DECLARACAO_JA_EXISTE = "gravar_entrega_ja_existe";
	public static final String GRAVAR_SUCESSO = "gravar_sucesso";
	/** Fim  Gravação da declaração */

	public static final String PREENCHER_OPCOES_PARCELAMENTO = "preencher_opcoes_parcelamento";

	public static final String TRANSPORTE_ZERADO = "transporte_zerado";
		
	public static final String RETIFICACAO_NAO_ADMITIDA = "retificacao_nao_admitida";
	
	public static final String GCAP_EXCLUIR_CPF = "gcap_excluir_cpf";
	
	/**
	 * GCME_EXCLUIR_CPF keeps only me_ at the start of its value. GCAP_EXCLUIR_CPF just above
	 * starts its value with gcap_, as its name does.
	 */
	public static final String GCME_EXCLUIR_CPF = "me_excluir_cpf";
	
	public static final String SITE_RECEITA_INACESSIVEL = "site_receita_inacessivel";

	/**
	 * DECLARACAO_CPF_REPETIDO does not echo its value, which is existe_cpf. The CPF and CPF_CNPJ
	 * keys that follow pair each blank check with an invalid check, giving four distinct keys.
	 */
	public static final String DECLARACAO_CPF_REPETIDO = "existe_cpf";
	public static final String CPF_BRANCO = "cpf_branco";
	public static final String CPF_CNPJ_BRANCO = "cpf_cnpj_branco";
	public static final String CPF_INVALIDO = "cpf_invalido";
	public static final String CPF_CNPJ_INVALIDO = "cpf_cnpj_invalido";
	public static final String NOME_BRANCO = "nome_branco";

	public static final String AVISO_IMPORTACAO = "aviso_importacao";
	public static final String CONFIRMACAO_IMPORTACAO = "confirmacao_importacao";
	/**
	 * The import confirmation keys here differ only by an _cl or _ar suffix on the value. The
	 * success and error keys below instead put the subject in the middle, as in
	 * importacao_carneleao_sucesso, and both patterns must be copied exactly.
	 */
	public static final String CONFIRMACAO_IMPORTACAO_CL = "confirmacao_importacao_cl";
	public static final String CONFIRMACAO_IMPORTACAO_AR = "confirmacao_importacao_ar";
	public static final String SUCESSO_IMPORTACAO_CARNE_LEAO = "importacao_carneleao_sucesso";
	public static final String SUCESSO_IMPORTACAO_GCAP = "importacao_gcap_sucesso";
	public static final String ERRO_IMPORTACAO_GCAP = "importacao_gcap_erro";
	public static final String SUCESSO_IMPORTACAO_AR = "importacao_ar_sucesso";
	
	/**
	 * INFO_QUOTAS and INFO_DEBITO_AUTOMATICO are separate entries from the calculo_imposto_ quota
	 * keys and the DARF débito automático keys further down, even where their subjects overlap.
	 */
	public static final String INFO_QUOTAS = "info_quotas";
	public static final String INFO_DEBITO_AUTOMATICO = "info_debito_automatico";

	public static final String VERSAO_MINIMA_RECNET = "versa_minima_recnet";

	/**
	 * The VALOR_..._ALTO keys that follow repeat their names in lower case in their values, which
	 * makes them easy to find in the message file.
	 */
	public static final String AVISO_VALOR_ALTO = "aviso_valor_alto";
	public static final String VALOR_PAGAMENTO_ALTO =  "valor_pagamento_alto";
	public static final String VALOR_DOACAO_ALTO =  "valor_doacao_alto";
	public static final String VALOR_BENS_ALTO =  "valor_bens_alto";
	public static final String VALOR_DIVIDAS_ALTO =  "valor_dividas_alto";
	public static final String VALOR_REND_ISENTOS_ALTO =  "valor_rend_isentos_alto";
	public static final String VALOR_REND_TRIB_EXCLUSIVA_ALTO =  "valor_rend_trib_exclusiva_alto";
	/**
	 * TOTAL_REND_TRIB_MENOR_TOTAL_DEDUCOES breaks the lower-case pattern of its neighbours. Its
	 * value spells out total_rend_tributaveis_menor_deducoes, so it cannot be rebuilt from the
	 * identifier.
	 */
	public static final String TOTAL_REND_TRIB_MENOR_TOTAL_DEDUCOES =  "total_rend_tributaveis_menor_deducoes";
	public static final String VALOR_DEPENDENTE_SEM_DEPENDENTES =  "valor_dependente_sem_dependentes";
	public static final String VALOR_ALIMENTANDO_SEM_ALIMENTANDOS =  "valor_alimentando_sem_alimentandos";
	/**
	 * Eight QUADRO_AUXILIAR_ keys follow, each value beginning with quadro_auxiliar_. They stay
	 * distinct from the TITULO_ keys that come next even where a subject repeats, as with
	 * LUCROS_DIVIDENDOS and MEACAO_DISSOLUCAO.
	 */
	public static final String QUADRO_AUXILIAR_TRANSPORTE_DETALHADO =  "quadro_auxiliar_transporte_detalhado";
	public static final String QUADRO_AUXILIAR_RENDIMENTOS_NI =  "quadro_auxiliar_rendimentos_ni";
	public static final String QUADRO_AUXILIAR_PENSAO_MOLESTIA_GRAVE =  "quadro_auxiliar_pensao_molestia_grave";
	public static final String QUADRO_AUXILIAR_TRANSFERENCIA_PATRIMONIAL =  "quadro_auxiliar_transferencia_patrimonial";
	public static final String QUADRO_AUXILIAR_LUCROS_DIVIDENDOS =  "quadro_auxiliar_lucros_dividendos";
	public static final String QUADRO_AUXILIAR_MEACAO_DISSOLUCAO =  "quadro_auxiliar_meacao_dissolucao";
	public static final String QUADRO_AUXILIAR_GANHOS_ACOES_OURO =  "quadro_auxiliar_ganhos_acoes_ouro";
	public static final String QUADRO_AUXILIAR_OUTROS_RENDIMENTOS =  "quadro_auxiliar_outros_rendimentos";
	/**
	 * From here to TITULO_OUTROS_RENDIMENTOS every value starts with titulo_. TITULO_INDENIZACOES
	 * stands out because its value adds a _pdv_fgts ending that the name does not show.
	 */
	public static final String TITULO_BOLSAS_ESTUDO_NAO_MEDICO =  "titulo_bolsas_estudo_nao_medico";
	public static final String TITULO_INDENIZACOES =  "titulo_indenizacoes_pdv_fgts";
	public static final String TITULO_RECEB_ASSALARIADO_MOEDA =  "titulo_receb_assalariado_moeda";
	public static final String TITULO_RECEB_PENSAO =  "titulo_receb_pensao";
	public static final String TITULO_POUPANCA =  "titulo_poupanca";
	public static final String TITULO_RECEB_LUCROS_DIVIDENDOS =  "titulo_receb_lucros_dividendos";
	public static final String TITULO_INCORPORACAO_RESERVAS_CAPITAL =  "titulo_incorporacao_reservas_capital";
	public static final String TITULO_RECEB_SOCIO =  "titulo_receb_socio";
	public static final String TITULO_PARC_ISENTA_APOSENTADORIA =  "titulo_parc_isenta_aposentadoria";
	public static final String TITULO_TRANSFERENCIAS =  "titulo_transferencias";
	public static final String TITULO_IRRF_ANOS_ANTERIORES =  "titulo_irrf_anos_anteriores";
	public static final String TITULO_MEDICOS_RESIDENTES =  "titulo_medicos_residentes";
	public static final String TITULO_VOLUNTARIOS_COPA =  "titulo_voluntarios_copa";
	public static final String TITULO_MEACAO_DISSOLUCAO =  "titulo_meacao_dissolucao";
	public static final String TITULO_GANHOS_LIQUIDOS_ACOES =  "titulo_ganhos_liquidos_acoes";
	public static final String TITULO_GANHOS_CAPITAL_OURO =  "titulo_ganhos_capital_ouro";
	public static final String TITULO_REND_APLICACOES =  "titulo_rend_aplicacoes";
	public static final String TITULO_JUROS_CAPITAL_PROPRIO =  "titulo_juros_capital_proprio";
	public static final String TITULO_PARTICIPACAO_LUCROS_RESULTADOS =  "titulo_participacao_lucros_resultados";
	public static final String TITULO_OUTROS_RENDIMENTOS =  "titulo_outros_rendimentos";
	
	/** Cadastro - Preencher CPF e CNPJ */
	public static final String CPF_MEEIRO_INVALIDO =  "cpf_meeiro_invalido";
	/**
	 * This two-key group has an invalid case and an equal-to-holder case for the meeiro CPF. The
	 * equal case reverses the word order of its value to cpf_meeiro_titular_igual, matching its
	 * name.
	 */
	public static final String CPF_MEEIRO_TITULAR_IGUAL = "cpf_meeiro_titular_igual";
	/** Fim  Cadastro - Preencher CPF e CNPJ */

	/** Cadastro - Identificação */
	public static final String MUNICIPIO_BRANCO  = "municipio_branco";
	/**
	 * NATUREZA_OCUPACAO_BRANCO shortens its value to natureza_ocup_branco. DATA_NASCIMENTO_BRANCO
	 * and DATA_NASCIMENTO_INVALIDA further on use dt_nasc_, so searching by the constant names
	 * alone will not find these entries.
	 */
	public static final String NATUREZA_OCUPACAO_BRANCO  = "natureza_ocup_branco";
	public static final String OCUPACAO_PRINCIPAL_BRANCO  = "ocup_principal_branco";
	public static final String OCUPACAO_PRINCIPAL_DESNECESSARIA = "ocup_principal_desnecessaria";
	public static final String OCUPACAO_PRINCIPAL_ESPOLIO_EM_AJUSTE = "ocuc_principal_espolio_em_ajuste";
	public static final String PERGUNTA_MUDANCA_ENDERECO_BRANCO  = "pergunta_mudanca_endereco_branco";
	/**
	 * PERGUNTA_DECLARACAO_RETIFICADORA_BRANCO abbreviates declaracao to dec in its value, and the
	 * recibo keys below do the same in num_recibo_dec_retif_.
	 */
	public static final String PERGUNTA_DECLARACAO_RETIFICADORA_BRANCO  = "pergunta_dec_retificadora_branco";
	public static final String PERGUNTA_POSSUI_CONJUGE_BRANCO  = "pergunta_possui_conjuge_branco";
	public static final String PERGUNTA_DATA_RETORNO_BRANCO  = "pergunta_data_retorno_branco";
	public static final String DATA_NASCIMENTO_BRANCO  = "dt_nasc_branco";
	public static final String DATA_NASCIMENTO_INVALIDA  = "dt_nasc_invalida";
	public static final String DATA_RETORNO_INVALIDA  = "dt_retorno_invalida";
	public static final String TIPO_LOGRADOURO_BRANCO  = "tipo_logradouro_branco";
	public static final String CODIGO_EXTERIOR_BRANCO  = "codigo_exterior_branco";
	public static final String CIDADE_EXTERIOR_BRANCO  = "cidade_exterior_branco";
	
	/**
	 * Three recibo keys name the blank case through a suffix: espolio, saida, or none.
	 * NUMERO_RECIBO_ANTERIOR_VAZIO and NUMERO_RECIBO_ANO_ANTERIOR_INVALIDO both refer to a
	 * previous receipt but are separate keys.
	 */
	public static final String NUMERO_RECIBO_DECLARACAO_RETIFICADORA_ESPOLIO_BRANCO = "num_recibo_dec_retif_espolio_branco";
	public static final String NUMERO_RECIBO_DECLARACAO_RETIFICADORA_SAIDA_BRANCO = "num_recibo_dec_retif_saida_branco";
	public static final String NUMERO_RECIBO_DECLARACAO_RETIFICADORA_BRANCO = "num_recibo_dec_retif_branco";
	public static final String NUMERO_RECIBO_ANO_ANTERIOR_INVALIDO = "num_recibo_ano_anterior_invalido";
	public static final String NUMERO_RECIBO_ANTERIOR_VAZIO = "num_recibo_anterior_vazio";
	public static final String NUMERO_RECIBO_INVALIDO  = "num_recibo_invalido";
	/**
	 * DECLARACAO_SIMPLIFICADA_INVALIDA carries a msg_ prefix in its value, as
	 * PENDENCIAS_NAO_ENCONTRADAS does, and the constant name hides it.
	 */
	public static final String DECLARACAO_SIMPLIFICADA_INVALIDA = "msg_declaracao_simplificada_invalida";
	/** Fim  Cadastro - Identificação */

	/** Cadastro - Endereço Residencial */
	public static final String DDD_UM_DIGITO = "ddd_um_digito";
	
	/**
	 * The two processo digital keys share a subject but not a suffix.
	 * NUMERO_PROCESSO_DIGITAL_INVALIDO maps to processo_digital_invalido, whereas
	 * INFO_PROCESSO_DIGITAL_INVALIDO maps to info_processo_digital with no trailing invalido.
	 */
	public static final String NUMERO_PROCESSO_DIGITAL_INVALIDO  = "processo_digital_invalido";
	public static final String INFO_PROCESSO_DIGITAL_INVALIDO  = "info_processo_digital";
	public static final String INFO_EXTERIOR  = "info_exterior";
	public static final String INFO_PIX  = "info_pix";

	/**
	 * The phone keys are named by the digit count they report, oito or nove for the celular, and
	 * by completeness for the DDD and the landline. Each is its own entry, so a new length rule
	 * needs a new key here and in the message file.
	 */
	public static final String DDD_CELULAR  = "ddd_celular";
	public static final String DDD_INCOMPLETO  = "ddd_incompleto";
	public static final String CELULAR_MENOR_OITO_DIGITOS = "celular_menor_oito_digitos";
	public static final String CELULAR_BRANCO = "celular_branco";
	public static final String CELULAR_MENOR_NOVE_DIGITOS = "celular_menor_nove_digitos";
	public static final String TELEFONE_INCOMPLETO  = "telefone_incompleto";
	
	/**
	 * The CEP, UF, address and country keys mix branco with invalido or invalida. The feminine
	 * form follows the word it qualifies, as in uf_invalida and cep_invalido, and must be copied
	 * as written.
	 */
	public static final String CEP_BRANCO  = "cep_branco";
	public static final String CEP_INVALIDO  = "cep_invalido";
	public static final String UF_INVALIDA  = "uf_invalida";
	public static final String UF_BRANCO  = "uf_branco";
	public static final String EMAIL_INVALIDO  = "email_invalido";
	public static final String ENDERECO_INVALIDO  = "endereco_invalido";
	public static final String ENDERECO_BRANCO  = "endereco_branco";
	public static final String PAIS_BRANCO  = "pais_branco";
	/** Fim  Cadastro - Endereço Residencial */
	
	/* Mensagens do Número do Recibo*/
	public static final String MENSAGEM_NUMERO_RECIBO = "mensagem_numero_recibo";
	/**
	 * MENSAGEM_NUMERO_RECIBO_ACESSIVEL is a separate key from MENSAGEM_NUMERO_RECIBO, and the same
	 * pairing appears for MENSAGEM_AJUDA_AJUSTE. Changing the text of one member of a pair leaves
	 * its partner's entry untouched.
	 */
	public static final String MENSAGEM_NUMERO_RECIBO_ACESSIVEL = "mensagem_numero_recibo_acessivel";
	/* Fim das mensagens de Recibo */

	/** Cadastro - Quadro Auxiliar Óbito */
	public static final String ANO_OBITO_VAZIO  = "ano_obito_vazio";
	/**
	 * ANO_OBITO_MENOR_QUE_ANO_NASCIMENTO drops the que in its value, which is
	 * ano_obito_menor_ano_nascimento.
	 */
	public static final String ANO_OBITO_MENOR_QUE_ANO_NASCIMENTO  = "ano_obito_menor_ano_nascimento";
	public static final String ANO_OBITO_INVALIDO  = "ano_obito_invalido";
	/** Fim  Cadastro - Quadro Auxiliar Óbito */

	/** Saída definitiva ou temporária */
	public static final String SAIDA_CPF_PROCURADOR_IGUAL_CONTRIBUINTE = "saida_cpf_procurador_igual_contribuinte";
	/**
	 * The saída keys for the procurador CPF cover the equal-to-taxpayer, invalid and blank cases.
	 * The two date keys after them abbreviate data to dt in their values.
	 */
	public static final String SAIDA_CPF_PROCURADOR_INVALIDO = "saida_cpf_procurador_invalido";
	public static final String SAIDA_CPF_PROCURADOR_BRANCO = "saida_cpf_procurador_branco";
	public static final String SAIDA_DATA_CONDICAO_RESIDENTE_POSTERIOR = "saida_dt_condicao_residente_posterior";
	public static final String SAIDA_DATA_EXCLUSIVAMENTE_ANO_CALENDARIO = "saida_dt_exclusivamente_ano_calendario";
	/** Cônjuge */
	public static final String CONJUGE_CPF_IGUAL_DECLARANTE  = "conjuge_cpf_igual_declarante";
	/**
	 * The Cônjuge keys sit inside the Saída group, whose closing comment comes only after
	 * CONJUGE_VALOR_PREENCHIDO. The group markers therefore do not line up with the subjects of
	 * the keys they enclose.
	 */
	public static final String CONJUGE_CPF_INVALIDO  = "conjuge_cpf_invalido";
	public static final String CONJUGE_EXISTE_DECLARACAO_CONJUGE = "conjuge_existe_declaracao_conjuge";
	public static final String CONJUGE_PERGUNTA_SAIDA = "conjuge_pergunta_saida";
	public static final String CONJUGE_CPF_DEPENDENTE_COD_INCORRETO = "conjuge_cpf_dependente_cod_incorreto";
	public static final String CONJUGE_VALOR_PREENCHIDO = "conjuge_valor_preenchido";

	/** Fim  Saída definitiva ou temporária */
	
	/** Espólio */
	public static final String ESPOLIO_CPF_INVENTARIANTE_IGUAL_CONTRIBUINTE  = "espolio_cpf_inventariante_igual_contribuinte";
	/**
	 * ESPOLIO_CPF_IGUAIS and the longer ESPOLIO_CPF_INVENTARIANTE_ keys are distinct. The
	 * CONJUGE_MORTO and CONJUGE_MEEIRO keys come in espolio_ and contribuinte_ pairs, four entries
	 * that differ only in their first word.
	 */
	public static final String ESPOLIO_CPF_IGUAIS  = "espolio_cpf_iguais";
	public static final String ESPOLIO_CONJUGE_MORTO_OBRIGATORIO  = "espolio_conjuge_morto_obrigatorio";
	public static final String ESPOLIO_CPF_INVENTARIANTE_BENS_INVENTARIAR_IGUAL_CONTRIBUINTE  = "espolio_cpf_inventariante_bens_inventariar_igual_contribuinte";
	public static final String CONTRIBUINTE_CONJUGE_MORTO_OBRIGATORIO  = "contribuinte_conjuge_morto_obrigatorio";
	public static final String ESPOLIO_CONJUGE_MEEIRO_OBRIGATORIO  = "espolio_conjuge_meeiro_obrigatorio";
	public static final String CONTRIBUINTE_CONJUGE_MEEIRO_OBRIGATORIO  = "contribuinte_conjuge_meeiro_obrigatorio";
	/**
	 * The partilha and sobrepartilha date keys come in matching pairs for decisão judicial,
	 * escrituração pública and trânsito, each using dt for data in its value. One further key,
	 * ESPOLIO_DATA_SOBREPARTILHA_ANTERIOR_PARTILHA, compares the two.
	 */
	public static final String ESPOLIO_DATA_DECISAO_JUDICIAL_PARTILHA  = "espolio_dt_decisao_jud_partilha";
	public static final String ESPOLIO_DATA_DECISAO_JUDICIAL_SOBREPARTILHA  = "espolio_dt_decisao_jud_sobrepartilha";
	public static final String ESPOLIO_DATA_ESCRITURACAO_PUBLICA_PARTILHA  = "espolio_dt_escrituracao_publica_partilha";
	public static final String ESPOLIO_DATA_ESCRITURACAO_PUBLICA_SOBREPARTILHA  = "espolio_dt_escrituracao_publica_sobrepartilha";
	public static final String ESPOLIO_DATA_TRANSITO_ANTERIOR_DATA_DECISAO_JUDICIAL_PARTILHA  = "espolio_dt_transito_anterior_dt_decisao_jud_partilha";
	public static final String ESPOLIO_DATA_TRANSITO_ANTERIOR_DATA_DECISAO_JUDICIAL_SOBREPARTILHA  = "espolio_dt_transito_anterior_dt_decisao_jud_sobrepartilha";
	public static final String ESPOLIO_DATA_SOBREPARTILHA_ANTERIOR_PARTILHA  = "espolio_dt_sobrepartilha_anterior_partilha";
	/**
	 * ESPOLIO_ENDERECO_CARACTERES_IGUAIS shortens endereco to end in its value.
	 */
	public static final String ESPOLIO_ENDERECO_CARACTERES_IGUAIS  = "espolio_end_caracteres_iguais";
	/** Fim  Espólio */
	
	/** Espólio - Herdeiros */
	public static final String HERDEIRO_CPF_IGUAL_TITULAR = "herdeiro_cpf_igual_titular";
	/**
	 * The herdeiro keys cover a blank name, a blank CPF, a CPF equal to the holder's or repeated,
	 * and two confirmations, one for exclusão and one for edição. Each value starts with
	 * herdeiro_.
	 */
	public static final String HERDEIRO_NOME_BRANCO = "herdeiro_nome_branco";
	public static final String HERDEIRO_CPF_BRANCO = "herdeiro_cpf_branco";
	public static final String HERDEIRO_CPF_DUPLICADO = "herdeiro_cpf_duplicado";
	public static final String HERDEIRO_CONFIRMA_EXCLUSAO = "herdeiro_confirma_exclusao";
	public static final String HERDEIRO_CONFIRMA_EDICAO = "herdeiro_confirma_edicao";
	/** Fim  Espólio - Herdeiros */
	
	/** Rendimentos Isentos */

	public static final String NOME_FONTE_PAGADORA_AUSENTE = "nome_fonte_pagadora_ausente";
	/**
	 * NOME_FONTE_PAGADORA_AUSENTE and this key differ only by the rendisentos_ prefix in their
	 * values. Picking the wrong constant still finds a text, just the other one.
	 */
	public static final String RENDIMENTOS_ISENTOS_NOME_FONTE_PAGADORA_AUSENTE = "rendisentos_nome_fonte_pagadora_ausente";
	public static final String RENDIMENTOS_ISENTOS_NOME_DOADOR_ESPOLIO_AUSENTE = "rendisentos_nome_doador_espolio_ausente";
	public static final String RENDIMENTOS_ISENTOS_DESCRICAO_RENDIMENTO_AUSENTE = "rendisentos_descricao_rendimento_ausente";
	/**
	 * The two GANHOS_ACOES_OURO limit keys differ only by the quadro_auxiliar_ segment in their
	 * values.
	 */
	public static final String RENDIMENTOS_ISENTOS_QUADRO_AUXILIAR_GANHOS_ACOES_OURO_VALOR_LIMITE = "rendisentos_quadro_auxiliar_ganhos_acoes_ouro_valor_limite";
	public static final String RENDIMENTOS_ISENTOS_GANHOS_ACOES_OURO_VALOR_LIMITE = "rendisentos_ganhos_acoes_ouro_valor_limite";
	
	/**
	 * The NI_FONTE_PAGADORA keys have no rendisentos_ prefix, although they sit in the Rendimentos
	 * Isentos group.
	 */
	public static final String NI_FONTE_PAGADORA_BRANCO = "ni_fonte_pagadora_branco";
	public static final String NI_FONTE_PAGADORA_IGUAL_DECLARANTE = "ni_fonte_pagadora_igual_declarante";
	public static final String NI_FONTE_PAGADORA_IGUAL_DEPENDENTE = "ni_fonte_pagadora_igual_dependente";
	

	/** Fim  Rendimentos Isentos */

	/** Rendimentos */
	public static final String REND_PJ_FALTAM_VALORES = "rendpj_faltam_valores";
	public static final String REND_PF_VR_DEPEND_INCORRETO = "rendpf_vr_depend_incorreto";
	/**
	 * The values in the Rendimentos group mostly use rendpj, rendpf or rendpjdep prefixes, but
	 * several break the pattern. This key maps to contribuinte_autonomo, and the two
	 * REND_PF_VERSAO_ARQUIVO keys and REND_PF_NIT_DEPENDENTE_IGUAL_TITULAR have no rend prefix at
	 * all.
	 */
	public static final String REND_PF_CONTRIBUINTE_AUTONOMO = "contribuinte_autonomo";
	public static final String REND_PF_CONTRIBUINTE_PREVIDENCIA_PF_SEM_NIT_PIS_PASEP = "contribuinte_previdencia_pf_sem_nit_pis_pasep";
	public static final String REND_MAIOR_LIVRO_CAIXA = "rend_maior_livro_caixa";
	/**
	 * REND_PJ_EXIG_SUSP_FALTAM_VALORES runs its prefix together as rendpjexigsusp.
	 * RENDIMENTO_PJ_EXIGIBILIDADE_SUSPENSA_SEM_VALOR keeps underscores, as rendpj_exigsusp_.
	 */
	public static final String REND_PJ_EXIG_SUSP_FALTAM_VALORES = "rendpjexigsusp_faltam_valores";
	public static final String REND_PJ_DEPENDENTE_CPF_BRANCO = "rendpjdep_cpf_branco";
	public static final String REND_PJ_DEPENDENTE_CPF_INVALIDO = "rendpjdep_cpf_invalido";
	public static final String REND_PJ_DEPENDENTE_CPF_NAO_EXISTE = "rendpjdep_cpf_nao_existe";
	public static final String REND_PJ_DEPENDENTE_DT_COMUNICACAO_SAIDA_SEM_SAIR = "rendpjdep_dt_comunicacao_saida_sem_sair";
	public static final String REND_PJ_DUPLICADOS_PREVOFICIAL = "rendpj_duplicados_prevoficial";
	public static final String REND_NAO_INFORMADO = "rend_nao_informado";
	public static final String REND_PF_IMPORTAR_DEPENDENTE_NAO_PREENCHIDO = "rendpf_importar_dependente_nao_preenchido";
	public static final String REND_PF_DEPENDENTE_DUPLICADO = "rendpf_dependente_duplicado";
	public static final String REND_PF_VERSAO_ARQUIVO_LEAO_ERRADO  = "versao_arquivo_leao_errado";
	public static final String REND_PF_VERSAO_ARQUIVO_AR_ERRADO  = "versao_arquivo_ar_errado";
	public static final String REND_PF_NIT_DEPENDENTE_IGUAL_TITULAR = "nit_dependente_igual_titular";
	
	/** Ficha - Rendimentos Acumulados - Responsabilidade Fonte Pagadora */
	public static final String REND_ACM_OPCAO_TRIBUTACAO_NAO_INFORMADA  = "rendacm_opcao_tributacao_nao_informada";
	/**
	 * The Rendimentos Acumulados keys use the rendacm_ prefix, except the last two, which use
	 * rend_acm_ with an extra underscore. REND_ACM_MSG_PARCELA_ISENTA_ACIMA_LIMITE also carries a
	 * 65 in its value that its name lacks.
	 */
	public static final String REND_ACM_OPCAO_TRIBUTACAO_DIFERENTE_MESMA_FONTE  = "rendacm_opcao_tributacao_diferente_mesma_fonte";
	public static final String REND_ACM_OPCAO_TRIBUTACAO_DIFERENTE_FONTES_DIFERENTES  = "rendacm_opcao_tributacao_diferente_fontes_diferentes";
	public static final String REND_ACM_NOME_AUSENTE_NI_INVALIDO  = "rendacm_nome_ausente_ni_invalido";
	public static final String REND_ACM_NOME_AUSENTE  = "rendacm_nome_ausente";
	public static final String REND_ACM_CPF_CNPJ_FONTE_PAGADORA_BRANCO  = "rendacm_cpf_cnpj_fonte_pagadora_branco";
	public static final String REND_ACM_FALTAM_VALORES  = "rendacm_faltam_valores";
	public static final String REND_ACM_SEM_VALOR  = "rendacm_semvalor";
	public static final String REND_ACM_MES_RECEBIMENTO_POSTERIOR_ESPOLIO  = "rendacm_mes_recebimento_posterior_espolio";
	public static final String REND_ACM_MES_RECEBIMENTO_SAIDA  = "rendacm_mes_recebimento_saida";
	/**
	 * REND_ACM_DEPENDENTE_CPF_NAO_EXISTE abbreviates dependente to dep in its value, as the
	 * rendpjdep_ keys do.
	 */
	public static final String REND_ACM_DEPENDENTE_CPF_NAO_EXISTE  = "rendacm_dep_cpf_nao_existe";
	public static final String REND_ACM_NUMERO_MESES_BRANCO  = "rendacm_num_meses_branco";
	public static final String REND_ACM_ALIMENTANDO_NAO_EXISTE  = "rendacm_alimentando_nao_existe";
	public static final String REND_ACM_ALIMENTANDO_NAO_INFORMADO  = "rendacm_alimentando_nao_informado";
	public static final String REND_ACM_VALOR_NAO_INFORMADO  = "rendacm_valor_nao_informado";
	public static final String REND_ACM_NI_FONTE_PAGADORA_IGUAL_DECLARANTE  = "rendacm_ni_fonte_pagadora_igual_declarante";
	/**
	 * The two pensão alimentícia keys, ending SEM_QUADRO and ZERAR, share a stem but are separate
	 * entries in the message file.
	 */
	public static final String REND_ACM_PENSAO_ALIMENTICIA_SEM_QUADRO  = "rendacm_pensao_alimenticia_sem_quadro";
	public static final String REND_ACM_PENSAO_ALIMENTICIA_ZERAR  = "rendacm_pensao_alimenticia_zerar";
	public static final String REND_ACM_MSG_RENDIMENTOS_RECEBIDOS_TRIBUTAVEIS  = "rend_acm_msg_rendimentos_recebidos_tributaveis";
	public static final String REND_ACM_MSG_PARCELA_ISENTA_ACIMA_LIMITE  = "rend_acm_msg_parcela_isenta_65_acima_limite";
	/** Fim  Ficha - Rendimentos Acumulados - Responsabilidade Fonte Pagadora */
	
	/** Rendimentos Isentos */
	public static final String REND_ISENTOS_APOSENTADORIA_LIMITE_CPFS	 = "rendisentos_aposentadoria_limite_cpfs";
	/**
	 * REND_ISENTOS_APOSENTADORIA_LIMITE_CPFS and _LIMITE_CPF differ by a single trailing s in both
	 * name and value. A one-letter slip in either one selects the other message.
	 */
	public static final String REND_ISENTOS_APOSENTADORIA_LIMITE_CPF  	 = "rendisentos_aposentadoria_limite_cpf";
	public static final String REND_ISENTOS_VOLUNTARIOS_COPA_LIMITE	  	 = "rendisentos_voluntarios_copa_limite";
	/**
	 * The quadro auxiliar keys here shorten dependentes to dep in their values, for example
	 * rendisentos_quadro_auxiliar_dep_sem_dep.
	 */
	public static final String REND_ISENTOS_QUADRO_AUXILIAR_DEPENDENTES_SEM_DEPENDENTE = "rendisentos_quadro_auxiliar_dep_sem_dep";
	public static final String REND_ISENTOS_DEMAIS_RENDIMENTOS_ISENTOS_TRIBUTAVEIS_DEPENDENTES = "rendisentos_demais_rend_isentos_trib_dependentes";
	public static final String REND_ISENTOS_QUADRO_AUXILIAR_PARC_ISENTA_APOSENTADORIA_IDADE_BENEFICIARIO = "rendisentos_quadro_auxiliar_parc_isenta_aposentadoria_idade_beneficiario";
	/** Fim  Rendimentos Isentos */
	
	/** Rendimentos Tributados Exclusivamente na Fonte */
	public static final String REND_TRIB_EXCLUSIVA_OUTROS_DEPENDENTES  = "rendtribexcl_outros_dependentes";
	/** Fim  Rendimentos Tributados Exclusivamente na Fonte */

	public static final String IMPOSTO_PAGO_EXTERIOR_LIMITE  = "imposto_pago_exterior_limite";
	/**
	 * The number 10 here is part of the key text itself, in both the constant name and its value.
	 */
	public static final String RENDISENTOS_RENDIMENTO_TIPO_10_VALOR_NAO_INFORMADAO = "rendisentos_rendimento_tipo_10_valor_nao_informadao";
	public static final String ALERTA_IMPOSTO_FONTE = "alerta_imposto_fonte";
	public static final String IMPOSTO_RETIDO_RENDVAR_VAZIO  = "imposto_retido_rendvar_vazio";

	/** Rendimentos Tributáveis - Dependentes */
	public static final String DEPENDENTE_CODIGO_BRANCO  = "dependente_codigo_branco";
	/**
	 * Each dependent check, such as blank code, invalid code, blank name, blank date or invalid
	 * CPF, has its own key. Every value in this group starts with dependente_.
	 */
	public static final String DEPENDENTE_CODIGO_INVALIDO  = "dependente_codigo_invalido";
	public static final String DEPENDENTE_NOME_BRANCO  = "dependente_nome_branco";
	public static final String DEPENDENTE_DATA_BRANCO  = "dependente_data_branco";
	public static final String DEPENDENTE_CPF_INVALIDO = "dependente_cpf_invalido";
	public static final String DEPENDENTE_CPF_BRANCO = "dependente_cpf_branco";
	public static final String DEPENDENTE_CPF_DUPLICADO  = "dependente_cpf_duplicado";
	public static final String DEPENDENTE_DATA_INCOMPATIVEL = "dependente_data_incompativel";
	public static final String DEPENDENTE_SAIDA = "dependente_saida";	
	public static final String DEPENDENTE_CPF_IGUAL_ALIMENTANDO = "dependente_cpf_igual_alimentando";
	public static final String DEPENDENTE_EXCEDEU_LIMITE_RENDIMENTOS = "dependente_excedeu_limite_rendimentos";
	
	/**
	 * INFO_LISTAGEM and INFO_LISTAGEM_ACESSIBILIDADE_DEPENDENTE form another plain and accessible
	 * pair. Here the second key spells out acessibilidade_dependente instead of ending in
	 * _acessivel.
	 */
	public static final String INFO_LISTAGEM = "info_listagem";
	public static final String INFO_LISTAGEM_ACESSIBILIDADE_DEPENDENTE = "info_listagem_acessibilidade_dependente";
	/** Fim  Rendimentos Tributáveis - Dependentes */
	
	/** Pagamentos e Doações Efetuados */
	public static final String PAGAMENTO_CODIGO_INVALIDO  = "pagamento_codigo_invalido";
	/**
	 * The payment and doação keys run in parallel, for example PAGAMENTO_CODIGO_INVALIDO beside
	 * DOACAO_CODIGO_INVALIDO. Each check therefore has a pagamento_ value and, where declared, a
	 * separate doacao_ value.
	 */
	public static final String PAGAMENTO_CODIGO_PREVIDENCIA_SEM_RENDIMENTOS  = "pagamento_codigo_previdencia_sem_rendimentos";
	public static final String DOACAO_CODIGO_INVALIDO  = "doacao_codigo_invalido";
	public static final String PAGAMENTO_CODIGO_BRANCO  = "pagamento_codigo_branco";
	public static final String DOACAO_CODIGO_BRANCO  = "doacao_codigo_branco";
	public static final String PAGAMENTO_BENEFICIARIO_BRANCO  = "pagamento_beneficiario_branco";
	public static final String PAGAMENTO_VALOR_REEMBOLSADO  = "pagamento_valor_reembolsado";
	public static final String PAGAMENTO_VALOR_PAGO_BRANCO  = "pagamento_valor_pago_branco";
	public static final String DOACAO_VALOR_PAGO_BRANCO  = "doacao_valor_pago_branco";
	public static final String PAGAMENTO_NIT_INVALIDO  = "pagamento_nit_invalido";
	public static final String PAGAMENTO_NIT_BRANCO  = "pagamento_nit_branco";
	/**
	 * PAGAMENTO_EMPREGADO_VALOR_PAGO has a value ending in _branco that its Java name leaves out,
	 * which places it among the blank-field keys of this group.
	 */
	public static final String PAGAMENTO_EMPREGADO_VALOR_PAGO  = "pagamento_empregado_valor_pago_branco";
	public static final String PAGAMENTO_NOME_DEPENDENTE_ALIMENTANDO_BRANCO  = "pagamento_nome_dependente_alimentando_branco";
	/**
	 * The beneficiary identifier keys that follow cover CPF, CNPJ and NI, each with an invalid and
	 * a blank variant, six keys in all. PAGAMENTO_CPF_BENEFICIARIO_IGUAL covers the equal case.
	 */
	public static final String PAGAMENTO_CPF_BENEFICIARIO_IGUAL  = "pagamento_cpf_beneficiario_igual";
	public static final String PAGAMENTO_CPF_BENEFICIARIO_INVALIDO  = "pagamento_cpf_beneficiario_invalido";
	public static final String PAGAMENTO_CPF_BENEFICIARIO_BRANCO  = "pagamento_cpf_beneficiario_branco";
	public static final String PAGAMENTO_CNPJ_BENEFICIARIO_INVALIDO  = "pagamento_cnpj_beneficiario_invalido";
	public static final String PAGAMENTO_CNPJ_BENEFICIARIO_BRANCO  = "pagamento_cnpj_beneficiario_branco";
	public static final String PAGAMENTO_NI_BENEFICIARIO_INVALIDO  = "pagamento_ni_beneficiario_invalido";
	public static final String PAGAMENTO_NI_BENEFICIARIO_BRANCO  = "pagamento_ni_beneficiario_branco";
	public static final String PAGAMENTO_ALIMENTANDO_NAO_EXISTE  = "pagamento_alimentando_nao_existe";
	public static final String PAGAMENTO_DEPENDENTE_NAO_EXISTE  = "pagamento_dependente_nao_existe";
	public static final String PAGAMENTO_TIPO_PAGAMENTO_VAZIO = "pagamento_tipo_pagamento_vazio";
	public static final String PAGAMENTO_AVISO_ALIMENTANDO_DESPESA_MEDICA = "pagamento_aviso_alimentando_despesa_medica";
	public static final String PAGAMENTO_AVISO_ALIMENTANDO_DESPESA_INSTRUCAO = "pagamento_aviso_alimentando_despesa_instrucao";
	public static final String PAGAMENTO_BENEFICIARIO_DEPENDENTE_IGUAL  = "pagamento_beneficiario_dependente_igual";
	public static final String PAGAMENTO_BENEFICIARIO_ALIMENTANDO_IGUAL  = "pagamento_beneficiario_alimentando_igual";
	/**
	 * PAGAMENTO_LIMITE_PREVIDENCIA_PRIVADA is stored as pagamento_limite_prevprivada, with
	 * previdência privada shortened and run together.
	 */
	public static final String PAGAMENTO_LIMITE_PREVIDENCIA_PRIVADA = "pagamento_limite_prevprivada";
	public static final String PAGAMENTO_DESCRICAO_BRANCO  = "pagamento_descricao_branco";
	/** Fim  Pagamentos e Doações Efetuados */

	/** Alimentandos */
	public static final String ALIMENTANDO_RESIDENCIA_BRANCO  = "alimentando_residencia_branco";
	/**
	 * The alimentando keys reuse the holder's abbreviations: the data de nascimento key uses
	 * dt_nasc and the equal-to-holder key ends in tit. ALIMENTANDOS_NAO_CONFIRMADO is the one key
	 * here whose value starts with the plural alimentandos_.
	 */
	public static final String ALIMENTANDO_NOME_BRANCO  = "alimentando_nome_branco";
	public static final String ALIMENTANDO_DATA_NASCIMENTO_BRANCO  = "alimentando_dt_nasc_branco";
	public static final String ALIMENTANDO_MOTIVACAO_BRANCO  = "alimentando_motivacao_branco";
	public static final String ALIMENTANDO_CPF_IGUAL_TITULAR  = "alimentando_cpf_igual_tit";
	public static final String ALIMENTANDO_CPF_BRANCO  = "alimentando_cpf_branco";
	public static final String ALIMENTANDO_CPF_REPETIDO  = "alimentando_cpf_repetido";
	public static final String ALIMENTANDO_CPF_IGUAL_DEPENDENTE  = "alimentando_cpf_igual_dependente";
	public static final String ALIMENTANDO_NAO_DEDUTIVEL  = "alimentando_nao_dedutivel";
	public static final String ALIMENTANDO_CPF_INVALIDO  = "alimentando_cpf_invalido";
	public static final String ALIMENTANDO_PAGAMENTO_ASSOCIADO  = "alimentando_pagamento_associado";
	public static final String ALIMENTANDO_NOME_DUPLICADO  = "alimentando_nome_duplicado";
	public static final String ALIMENTANDOS_NAO_CONFIRMADO  = "alimentandos_nao_confirmado";
	/** Fim  Alimentandos */

	/** Doação eleições */
	public static final String ELEICOES_CNPJ_BRANCO  = "eleicoes_cnpj_branco";
	/**
	 * All four eleições keys start with eleicoes_ in their values and carry no doação word in
	 * either name or value.
	 */
	public static final String ELEICOES_CNPJ_INVALIDO  = "eleicoes_cnpj_invalido";
	public static final String ELEICOES_NOME_BRANCO  = "eleicoes_nome_branco";
	public static final String ELEICOES_VALOR_BRANCO  = "eleicoes_valor_branco";
	/** Fim  Doação eleições */

	/** Bens e Direitos */
	public static final String BEM_GRUPO_BRANCO_INVALIDO  = "bem_grupo_branco_invalido";
	/**
	 * BEM_GRUPO_BRANCO_INVALIDO and BEM_CODIGO_BRANCO_INVALIDO each cover the blank and the
	 * invalid case in one key. The CPF keys earlier use two separate keys for those cases.
	 */
	public static final String BEM_CODIGO_BRANCO_INVALIDO  = "bem_codigo_branco_invalido";
	public static final String BEM_DISCRIMINACAO_BRANCO  = "bem_discriminacao_branco";
	public static final String BEM_PAIS_BRANCO  = "bem_pais_branco";
	public static final String BEM_PAIS_INCOMPATIVEL  = "bem_pais_incompativel";
	public static final String BEM_VALOR_NAO_INFORMADO  = "bem_valor_nao_informado";
	public static final String BEM_AMBOS_VALORES_PREENCHIDOS  = "bem_ambos_valores_preenchidos";
	public static final String BEM_PERCENTUAL_BRANCO  = "bem_percentual_branco";
	public static final String BEM_PERCENTUAL_INVALIDO  = "bem_percentual_invalido";
	public static final String BEM_PERCENTUAL_TOTAL_DIFERENTE_100  = "bem_percentual_total_diferente_100";
	public static final String BEM_AUSENCIA_VALOR_TRANSFERENCIA  = "bem_ausencia_valor_transferencia";
	public static final String BEM_PARTICIPACAO_DUPLICADA  = "bem_participacao_duplicada";
	public static final String BEM_PARTICIPACAO_NAO_INFORMADA  = "bem_participacao_nao_informada";
	public static final String BEM_INDICACAO_REGISTRO_CARTORIO_BRANCO  = "bem_indicacao_registro_cartorio_branco";
	/**
	 * BEM_INFO_REGISTRO_IMOVEL, BEM_INFO_IPTU and BEM_CODIGO_NEGOCIACAO do not end in branco or
	 * invalido, unlike the checks declared above them.
	 */
	public static final String BEM_INFO_REGISTRO_IMOVEL = "bem_info_registro_imovel";
	public static final String BEM_INFO_IPTU = "bem_info_iptu";
	public static final String BEM_CODIGO_NEGOCIACAO = "bem_codigo_negociacao";
	/** Fim  Bens e Direitos */

	/** Dívidas e Ônus Reais */
	public static final String DIVIDA_CODIGO_BRANCO  = "divida_codigo_branco";
	/**
	 * This Dívidas group is the general one. AR_DIVIDA_DISCRIMINACAO in the second Dívidas group
	 * further down has its own ar_ value, so the two discriminação texts are separate entries.
	 */
	public static final String DIVIDA_DISCRIMINACAO_BRANCO  = "divida_discriminacao_branco";
	public static final String DIVIDA_VALOR_NAO_INFORMADO  = "divida_valor_nao_informado";
	/** Fim  Dívidas e Ônus Reais */

	/** Dados do espólio */
	public static final String ESPOLIO_CPF_INVALIDO = "espolio_cpf_invalido";
	/**
	 * The Dados do espólio keys share the espolio_ prefix with the Espólio group above but are
	 * listed apart. ESPOLIO_CPF_CONJUGE_IGUAL_TITULAR and ESPOLIO_CPF_IGUAIS are distinct keys.
	 */
	public static final String ESPOLIO_CPF_BRANCO = "espolio_cpf_branco";
	public static final String ESPOLIO_NOME_BRANCO = "espolio_nome_branco";
	public static final String ESPOLIO_ENDERECO_BRANCO = "espolio_endereco_branco";
	public static final String ESPOLIO_CPF_CONJUGE_IGUAL_TITULAR = "espolio_cpf_conjuge_igual_titular";
	public static final String ESPOLIO_MORTE_AMBOS_CONJUGES = "espolio_morte_ambos_conjuges";
	public static final String ESPOLIO_CONJUGE_COMPANHEIRO_MEEIRO = "espolio_conjuge_companheiro_meeiro";
	public static final String ESPOLIO_INVENTARIO_CONJUNTO = "espolio_inventario_conjunto";
	/** Fim  Dados do espólio */

	/** Imóveis */
	public static final String AR_IMOVEL_NAO_PREENCHIDO = "ar_imovel_nao_preenchido";
	/**
	 * Every Imóveis key uses the ar_imovel_ prefix in its value. The five
	 * AR_IMOVEL_PARTICIPACAO_EXPLORACAO keys, numbered 1 to 5, are independent entries, followed
	 * by one key for the NI and one for the name of a participant.
	 */
	public static final String AR_IMOVEL_CODIGO_BRANCO = "ar_imovel_codigo_branco";
	public static final String AR_IMOVEL_NOME_BRANCO = "ar_imovel_nome_branco";
	public static final String AR_IMOVEL_LOCALIZACAO_BRANCO = "ar_imovel_localizacao_branco";
	public static final String AR_IMOVEL_AREA_BRANCO = "ar_imovel_area_branco";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_1 = "ar_imovel_participacao_exploracao_1";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_2 = "ar_imovel_participacao_exploracao_2";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_3 = "ar_imovel_participacao_exploracao_3";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_4 = "ar_imovel_participacao_exploracao_4";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_5 = "ar_imovel_participacao_exploracao_5";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_NI_PARTICIPANTE = "ar_imovel_participacao_exploracao_ni_participante";
	public static final String AR_IMOVEL_PARTICIPACAO_EXPLORACAO_NOME_PARTICIPANTE = "ar_imovel_participacao_exploracao_nome_participante";
	public static final String AR_IMOVEL_CONDICAO_EXPLORACAO_INVALIDA = "ar_imovel_condicao_exploracao_invalida";
	/** Fim  Imóveis */
	
	/** Bens Móveis e Outras Informações Relevantes. */
	public static final String AR_BEM_CODIGO_BRANCO = "ar_bem_codigo_branco";
	/**
	 * AR_BEM_DISCRIMINACAO has no branco suffix, unlike AR_BEM_CODIGO_BRANCO and
	 * AR_BEM_PAIS_BRANCO around it.
	 */
	public static final String AR_BEM_DISCRIMINACAO = "ar_bem_discriminacao";
	public static final String AR_BEM_PAIS_BRANCO = "ar_bem_pais_branco";

	/** Fim  Bens Móveis e Outras Informações Relevantes. */
	
	/** Movimentação do Rebanho */
	public static final String AR_MOVIMENTACAO_REBANHO = "ar_mov_rebanho";
	/** Fim  Movimentação do Rebanho */
	
	/** Dívidas e Ônus Reais */
	public static final String AR_DIVIDA_DISCRIMINACAO = "ar_divida_discriminacao";
	/** Fim  Dívidas e Ônus Reais */
	
	/** Apuração do Resultado da Atividade Rural */
	public static final String AR_APURACAO_RESULTADO_LIMITE_20_VAZIO = "ar_apuracao_resultado_limite_20_vazio";
	/**
	 * The prejuízo compensation checks come in br and ex variants, four keys in all. The three
	 * AR_REC_DESP_ keys expand their names to ar_receita_despesa_resultado_ in their values.
	 */
	public static final String AR_APURACAO_RESULTADO_LIMITE_20_PERDA_DIREITO = "ar_apuracao_resultado_limite_20_perda_direito";
	public static final String AR_APURACAO_COMP_PREJUIZO_EXCEDE_SALDO_PREJUIZO_BR = "ar_apuracao_comp_prejuizo_excede_saldo_prejuizo_br";
	public static final String AR_APURACAO_COMP_PREJUIZO_EXCEDE_SALDO_PREJUIZO_EX = "ar_apuracao_comp_prejuizo_excede_saldo_prejuizo_ex";
	public static final String AR_APURACAO_COMP_PREJUIZO_EXCEDE_RESULTADO_BR = "ar_apuracao_comp_prejuizo_excede_resultado_br";
	public static final String AR_APURACAO_COMP_PREJUIZO_EXCEDE_RESULTADO_EX = "ar_apuracao_comp_prejuizo_excede_resultado_ex";
	public static final String AR_REC_DESP_RESULTADO_COMPENSACAO_EXCEDE_LIMITE = "ar_receita_despesa_resultado_compensacao_excede_limite";
	public static final String AR_REC_DESP_RESULT_SINAL_INVALIDO = "ar_receita_despesa_resultado_sinal_invalido";
	public static final String AR_REC_DESP_RESULT_BRANCO = "ar_receita_despesa_resultado_branco";
	/** Fim Apuração do Resultado da Atividade Rural */

    public static final String RENDA_VARIAVEL_IMPOSTO_PAGAR_DIFERENTE = "rendavariavel_imposto_pagar_diferente";
    /**
     * The renda variável keys have no group comment and run their prefix together as
     * rendavariavel_. IMPOSTO_RETIDO_RENDVAR_VAZIO earlier uses rendvar in the middle of its value
     * instead.
     */
    public static final String RENDA_VARIAVEL_IMPOSTO_PAGAR_VALOR_ZERADO = "rendavariavel_imposto_pagar_valor_zerado";
    public static final String RENDA_VARIAVEL_QUADRO_AUXILIAR_IMPOSTO_PAGO = "rendavariavel_quadro_auxiliar_imposto_pago";
    
    /** Pagamento da primeira quota */
	public static final String CALCULO_IMPOSTO_INFO_BANCARIAS_VAZIO  = "calculo_imposto_info_bancarias_vazia";
	/**
	 * The saldo keys below pair a positive balance with an empty quota, and a negative balance
	 * with a filled quota or a filled quota value, three distinct keys.
	 * CALCULO_IMPOSTO_INFO_BANCARIAS_VAZIO above ends its value in vazia rather than vazio.
	 */
	public static final String CALCULO_IMPOSTO_DEBITO_AUTOMATICO_SEM_RESPOSTA  = "calculo_imposto_debito_automatico_sem_resposta";
	public static final String CALCULO_IMPOSTO_QUOTA_SEM_RESPOSTA  = "calculo_imposto_quota_sem_resposta";
	public static final String CALCULO_IMPOSTO_SALDO_POSITIVO_QUOTA_VAZIA  = "calculo_imposto_saldo_positivo_quota_vazia";
	public static final String CALCULO_IMPOSTO_SALDO_NEGATIVO_QUOTA_PREENCHIDA  = "calculo_imposto_saldo_negativo_quota_preenchida";
	public static final String CALCULO_IMPOSTO_SALDO_NEGATIVO_VALOR_QUOTA_PREENCHIDA  = "calculo_imposto_saldo_negativo_valor_quota_preenchida";
	/** Fim  Pagamento da primeira quota */
	
	/* Moedas Estrangeiras */
	public static final String IMPORTACAO_MOEDA_ESTRANGEIRA_SUCESSO  = "importacao_moeda_estrangeira_sucesso";
	/**
	 * Each moeda estrangeira import key starts with importacao_moeda_estrangeira_, and the
	 * lower-cased constant name matches the value.
	 */
	public static final String IMPORTACAO_MOEDA_ESTRANGEIRA_CONFIRMACAO  = "importacao_moeda_estrangeira_confirmacao";
	public static final String IMPORTACAO_MOEDA_ESTRANGEIRA_ERRO  = "importacao_moeda_estrangeira_erro";
	public static final String IMPORTACAO_MOEDA_ESTRANGEIRA_CPF_INVALIDO  = "importacao_moeda_estrangeira_cpf_invalido";
	public static final String IMPORTACAO_MOEDA_ESTRANGEIRA_RECALCULO_IMPOSTO  = "importacao_moeda_estrangeira_recalculo_imposto";
	/* Fim de Moedas Estrangeiras */
	
	/* Importar arquivo GCAP */
	public static final String IMPORTACAO_GCAP_CONFIRMACAO  = "importacao_gcap_confirmacao";
	/**
	 * IMPORTACAO_GCAP_CPF_INVALIDO is a different key from IMPORTACAO_CARNE_LEAO_CPF_INVALIDO
	 * below, whose value runs carne and leao together as importacao_carneleao_cpf_invalido.
	 */
	public static final String IMPORTACAO_GCAP_CPF_INVALIDO  = "importacao_gcap_cpf_invalido";
	/* Fim de Importar GCAP */
	
	public static final String IMPOSTO_PAGAR_ALTO = "imposto_pagar_alto";
	public static final String IMPOSTO_RESTITUIR_ALTO = "imposto_restituir_alto";
	public static final String IMPORTACAO_CARNE_LEAO_CPF_INVALIDO = "importacao_carneleao_cpf_invalido";
	
	/** Nome E CPF/CNPJ do código na cédula dos estrangeiros  */
	public static final String NOME_CODIGO_BENEFICIARIO_ = "nome_cod_beneficiario_";
	/**
	 * This key and NOME_CODIGO_BENEFICIARIO_ above end in an underscore in both name and value.
	 * That makes them different strings from NOME_CODIGO_BENEFICIARIO and
	 * CPF_CNPJ_CODIGO_BENEFICIARIO below, and the underscore must be kept wherever they are used.
	 */
	public static final String CPF_CNPJ_CODIGO_BENEFICIARIO_ = "cpf_cnpj_cod_beneficiario_";
	/* Fim  Nome E CPF/CNPJ do código na cédula dos estrangeiros  */
	
	/** Nome E CPF/CNPJ do código  */
	public static final String NOME_CODIGO_BENEFICIARIO = "nome_cod_beneficiario";
	/**
	 * Without the trailing underscore these two keys name entries separate from the pair above, so
	 * swapping one constant for its twin changes which text is found.
	 */
	public static final String CPF_CNPJ_CODIGO_BENEFICIARIO = "cpf_cnpj_cod_beneficiario";
	/* Fim  Nome E CPF/CNPJ do código  */

	/** Importar ano anterior */
	public static final String IMPORTAR_ANO_ANTERIOR_OK = "importar_ano_anterior_ok";
	/**
	 * The ano anterior and prepreenchida import groups each define the same four outcomes, ok,
	 * titulo, erro and cancelado, under their own prefix. Adding an outcome to one group does not
	 * add it to the other.
	 */
	public static final String IMPORTAR_ANO_ANTERIOR_TITULO = "importar_ano_anterior_titulo";
	public static final String IMPORTAR_ANO_ANTERIOR_ERRO = "importar_ano_anterior_erro";
	public static final String IMPORTAR_ANO_ANTERIOR_CANCELADO = "importar_ano_anterior_cancelado";
	/* Fim  Importar ano anterior */
	
	/** Importar declaração pré-preenchida */
	public static final String IMPORTAR_PREPREENCHIDA_OK = "importar_prepreenchida_ok";
	public static final String IMPORTAR_PREPREENCHIDA_TITULO = "importar_prepreenchida_titulo";
	public static final String IMPORTAR_PREPREENCHIDA_ERRO = "importar_prepreenchida_erro";
	public static final String IMPORTAR_PREPREENCHIDA_CANCELADO = "importar_prepreenchida_cancelado";
	/* Fim  Importar declaração pré-preenchida */
	
	/** Importar Leãozinho */
	public static final String TITULO_SUGERE_IMPORTACAO_TEXTO = "titulo_sugere_importacao_texto";
	/**
	 * The Leãozinho import keys mix titulo_ and txt_ prefixes. TEXTO_LEAOZINHO,
	 * TEXTO_MEMORIA_RECEITA and TEXTO_DTE shorten texto to txt in their values.
	 */
	public static final String TITULO_ESCOLHE_TIPO_IMPORTACAO_TEXTO = "titulo_escolhe_tipo_importacao_texto";
	public static final String SUGERE_IMPORTACAO_TEXTO = "sugere_importacao_texto";
	public static final String TEXTO_LEAOZINHO = "txt_leaozinho";
	public static final String TEXTO_MEMORIA_RECEITA = "txt_memoria_receita";
	public static final String TEXTO_DTE = "txt_dte";
	public static final String TITULO_IMPORTACOES = "titulo_importacoes";
	/* Fim  Importar Leãozinho */
	
	/** Resultado importações */
	public static final String MENSAGEM_RESULTADO_IMPORTACOES = "mensagem_resultado_importacoes"; 
	/* Fim  Resultado importações */
	
	/** Verificação versão do java e execução em terminal */
	public static final String VERSAO_JAVA_INCOMPATIVEL = "VersaoJavaIncompativel";
	/**
	 * The Java version and runtime keys switch to CamelCase values beginning with a capital
	 * letter, such as VersaoJavaIncompativel. Most of the keys above use lower-case values, so
	 * copy the capitals exactly when adding entries.
	 */
	public static final String VERSAO_BUILD_JAVA_IMCOMPATIVEL = "VersaoBuildJavaIncompativel";
	public static final String ERRO_COMPATIBILIDADE_SO = "ErroCompatibilidadeSO";
	public static final String COPIA_JA_EM_EXECUCAO = "CopiaJaEmExecucao";
	public static final String NAVEGADOR_NAO_ENCONTRADO = "NavegadorNaoEncontrado";
	public static final String ERRO_NAVEGADOR_INTERNET = "ErroNavegadorInternet";
	/** Fim  Verificação versão do java e execução em terminal */

	/** Títulos de janelas e mensagens. */
	public static final String TITULO_CONFIRMACAO  = "TituloConfirmacao";
	/**
	 * The window title keys also use capitalised CamelCase. The values for
	 * TITULO_ABRIR_DECLARACAO, TITULO_RETIFICAR_DECLARACAO and TITULO_TRANSMITIR_DECLARACAO drop
	 * the Titulo word, while TITULO_CALCULADORA and TITULO_VERIFICAR_ATUALIZACAO keep it.
	 */
	public static final String TITULO_MENSAGEM_ERRO  = "TituloMensagemErro";
	public static final String TITULO_MENSAGEM_INFO  = "TituloMensagemInfo";
	public static final String TITULO_MENSAGEM_AVISO  = "TituloMensagemAviso";
	public static final String TITULO_ABRIR_DECLARACAO = "AbrirDeclaracao";
	public static final String TITULO_RETIFICAR_DECLARACAO = "RetificarDeclaracao";
	public static final String TITULO_TRANSMITIR_DECLARACAO = "TransmitirDeclaracao";
	public static final String TITULO_CALCULADORA = "TituloCalculadora";
	public static final String TITULO_VERIFICAR_ATUALIZACAO = "TituloVerificarAtualizacao";
	/* Fim Títulos de janelas e mensagens.  */
	
	/** Cancelar declaração. */
	public static final String CONFIRMA_FECHAR_DECLARACAO  = "ConfirmarFecharDeclaracao";
	/**
	 * This key and CONFIRMA_FECHAR_DECLARACAO have values starting with ConfirmarFechar, with an r
	 * that the constant names leave out. The same holds for every CONFIRMA_FECHAR_ key in this
	 * group.
	 */
	public static final String CONFIRMA_FECHAR_PROGRAMA  = "ConfirmarFecharPrograma";
	/**
	 * The nine CONFIRMA_FECHAR_DEMONSTRATIVO_ keys differ only by the action named at the end,
	 * from Excluir to GravarEntrega. Each action has its own entry.
	 */
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_EXCLUIR  = "ConfirmarFecharDemonstrativoExcluir";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_ABRIR  = "ConfirmarFecharDemonstrativoAbrir";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_NOVO  = "ConfirmarFecharDemonstrativoNovo";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_IMPORTAR  = "ConfirmarFecharDemonstrativoImportar";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_IMPORTAR_PREPREENCHIDA  = "ConfirmarFecharDemonstrativoImportarPrepreenchida";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_TRANSMITIR  = "ConfirmarFecharDemonstrativoTransmitir";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_RESTAURAR_COPIA  = "ConfirmarFecharDemonstrativoRestaurarCopia";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_GRAVAR_COPIA  = "ConfirmarFecharDemonstrativoGravarCopia";
	public static final String CONFIRMA_FECHAR_DEMONSTRATIVO_GRAVAR_ENTREGA  = "ConfirmarFecharDemonstrativoGravarEntrega";
	/* Fim Cancelar declaração.  */
	
	/* Gravação de copia de segurança */
	public static final String TITULO_GRAVAR_COPIA_SEGURANCA  = "TituloGravarCopiaSeguranca";
	/**
	 * CRIAR_COPIA_SEG_FALHA and RESTAURAR_COPIA_SEG_FALHA use lower camel case, starting with a
	 * small letter, unlike TITULO_GRAVAR_COPIA_SEGURANCA just above.
	 */
	public static final String CRIAR_COPIA_SEG_FALHA  = "criarCopiaSegFalha";
	public static final String RESTAURAR_COPIA_SEG_FALHA  = "restaurarCopiaSegFalha";
	/* Fim Gravação de copia de segurança */
	
	/* Excluir itens */
	public static final String CONFIRMA_EXCLUIR_ITEM_1  = "ConfirmaExcluirItens1";
	/**
	 * CONFIRMA_EXCLUIR_ITEM_1 and _2 map to values ending in Itens1 and Itens2, in the plural,
	 * while the names say ITEM.
	 */
	public static final String CONFIRMA_EXCLUIR_ITEM_2  = "ConfirmaExcluirItens2";
	public static final String ERRO_SELECIONE_ITEM  = "ErroSelecioneItem";
	/* Fim Excluir itens */
	
	/* Exibição de demonstrativo */
	public static final String CONFIRMA_AINDA_NAO_EXISTE_DEMONSTRATIVO  = "ConfirmaAindaNaoExisteDemonstrativo";
	/* Fim Exibição de demonstrativo */
	
	/* Transporte de valores entre a calculadora e os demonstrativos */
	public static final String ERRO_TENTATIVA_TRANSPORTE_CALCULADORA_VALOR_NEGATIVO = "ErroDeTentativaDeTrasnporteDeValorNegativo";
	/* Fim Transporte de valores entre a calculadora e os demonstrativos*/
	
	/* Funcionalidade não disponível */
	public static final String FUNCIONALIDADE_NAO_DISPONIVEL_NESSA_VERSAO = "FuncionalidadeNaoDisponivelNessaVersao";
	/* Fim Funcionalidade não disponível */
	
	/* Ajuda para a ficha ajuste anual */
	public static final String MENSAGEM_AJUDA_AJUSTE = "MensagemAjudaAjuste";
	/**
	 * MENSAGEM_AJUDA_AJUSTE_ACESSIVEL is the accessible partner of MENSAGEM_AJUDA_AJUSTE. The
	 * espólio and saída help keys have no such partner here.
	 */
	public static final String MENSAGEM_AJUDA_AJUSTE_ACESSIVEL = "MensagemAjudaAjusteAcessivel";
	public static final String MENSAGEM_AJUDA_ESPOLIO = "MensagemAjudaEspolio";
	public static final String MENSAGEM_AJUDA_SAIDA = "MensagemAjudaSaida";
	/* Fim Ajuda para a ficha ajuste anual */

	/* Mensagem quando ocorrer problemas durante a carga de dados para a declaração. */
	public static final String ARQUIVO_DECLARACAO_CORROMPIDO = "arquivo_declaracao_corrompido";	
	/* Fim Mensagem quando ocorrer problemas durante a carga de dados para a declaração.  */
	
	/* Rendimentos Isentos - Quadro auxiliar de pensão por alimentos. */
	public static final String RENDIMENTOS_ISENTOS_PENSAO_CPF_BENEFICIARIO_IGUAL_FONTE_PAGADORA = "rendisentos_pensao_cpf_beneficiario_igual_fonte_pagadora";
	/* Fim Rendimentos Isentos - Quadro auxiliar de pensão por alimentos. */
	
	
	/* Rendimentos Isentos - Espólio */
	public static final String RENDIMENTOS_ISENTOS_CPF_DOADOR_ESPOLIO_IGUAL_FONTE_PAGADORA = "rendisentos_cpf_doador_espolio_igual_fonte_pagadora";
	/* Fim Rendimentos Isentos - Espólio */
	
	/* Rendimentos Isentos - Dependente (pensão de alimentandos não dependentes)*/
	public static final String RENDIMENTOS_ISENTOS_BENEFICIARIO_NAO_DEPENDENTE = "rendisentos_beneficiario_nao_dependente";
	/* Fim Rendimentos Isentos - Dependente (pensão de alimentandos não dependentes) */

	/* Rendimentos Isentos - Alimentandos (pensão de alimentandos não dependentes)*/
	public static final String RENDIMENTOS_ISENTOS_CPF_ALIMENTANTE_IGUAL_CPF_ALIMENTANDO = "rendisentos_cpf_alimentante_igual_cpf_alimentando";
	/* Fim Rendimentos Isentos - Alimentando(pensão de alimentandos não dependentes) */
	
	/* DARF */
	public static final String IMPRIMIR_DARF_SEM_INFO = "darf_sem_info";
	/**
	 * The DARF keys start their values with darf_, while their names start with IMPRIMIR_DARF_.
	 * IMPRIMIR_DARF_DEBTO_AUTOMATICO and AVISO_DARF_DEBITO_AUTOMATICO are separate entries despite
	 * the similar wording.
	 */
	public static final String IMPRIMIR_DARF_DFE_COM_ERRO = "darf_dfe_com_erro";
	public static final String IMPRIMIR_DARF_DATA_VENCIMENTO_DFE_COM_ERRO = "darf_data_vencimento_dfe_com_erro";
	public static final String IMPRIMIR_DARF_DATA_VENCIMENTO_DFE_NAO_CADASTRADA = "darf_data_vencimento_dfe_nao_cadastrada";
	public static final String AVISO_DEVOLUCAO_AUXILIO_EMERGENCIAL = "aviso_devolucao_auxilio_emergencial";
	public static final String AVISO_DARF_DEBITO_AUTOMATICO = "aviso_darf_debito_automatico";
	public static final String IMPRIMIR_DARF_DEBTO_AUTOMATICO = "darf_debto_automatico";
	/* Fim DARF */
	
	public static final String IMPRIMIR_SEM_INFO = "impressao.sem.info";
	/**
	 * IMPRIMIR_SEM_INFO above is written with dots, impressao.sem.info, a third value style next
	 * to snake case and CamelCase. EXCECAO_INESPERADA goes back to snake case.
	 */
	public static final String EXCECAO_INESPERADA = "excecao_inesperada";
	
	/** Tratamnto de restaurar cópia de seguranca */
	public static final String ERRO_RESTAURAR = "erro_restaurar";
	/**
	 * ERRO_RESTAURAR and ERRO_INESPERADO_RESTAURAR are distinct from RESTAURAR_COPIA_SEG_FALHA and
	 * the copia_seg_restauracao_ keys earlier, even though all of them are named for restoring.
	 */
	public static final String ERRO_INESPERADO_RESTAURAR = "erro_inesperado_restaurar";
	/** Tratamnto de gravar cópia de seguranca */
	public static final String ERRO_INESPERADO_GRAVAR = "erro_inesperado_gravar";
	/**
	 * ERRO_INESPERADO_GRAVAR_TRANSMITIR extends ERRO_INESPERADO_GRAVAR with a _transmitir suffix
	 * and is a separate entry. The two ERRO_GENERICO_ keys after it concern DARF calculation.
	 */
	public static final String ERRO_INESPERADO_GRAVAR_TRANSMITIR = "erro_inesperado_gravar_transmitir";
	public static final String ERRO_GENERICO_CALCULA_DARF	= "erro_generico_calcula_darf";
	public static final String ERRO_GENERICO_CALCULA_MULTA_DARF_AUXILIO = "erro_generico_calcula_multa_darf_auxilio";
	
	
	/* Registros HINT e mensagens*/
	public static final String HINT_CPF_DEPENDENTE =  "hint_cpf_dependente";
	/**
	 * The título eleitoral keys sit under the hint comment with HINT_CPF_DEPENDENTE, but only
	 * HINT_CPF_DEPENDENTE has hint_ in its value.
	 */
	public static final String TITULO_ELEITORAL_BRANCO = "titulo_eleitoral_branco";
	public static final String TITULO_ELEITORAL_INVALIDO = "titulo_eleitoral_invalido";
	//Doações Diretas Desconto Pela Declaração
	public static final String DOACOES_DIRETAMENTE_DECLARACAO_MAIS_DE_UMA_DOACAO_MESMO_FUNDO = "doacoes_diretamente_dec_mais_de_uma_doacao_mesmo_fundo";
	/**
	 * These doações diretamente keys shorten declaracao to dec in their values.
	 * MENSAGEM_VALIDADOR_NAO_NULO, with the value msg_validador_nao_nulo, sits among them although
	 * its name does not mention doações.
	 */
	public static final String DOACOES_DIRETAMENTE_DECLARACAO_LIMITE_MINIMO = "doacoes_diretamente_dec_limite_minimo";
	public static final String MENSAGEM_VALIDADOR_NAO_NULO = "msg_validador_nao_nulo";
	public static final String CONFIRMAR_ALTERAR_TRIBUTACAO_DOACAO_DIRETAMENTE_DECLARACAO = "confirmar_alterar_tributacao_doacao_diretamente_dec";
	public static final String DARF_NAO_GERADO_DOACAO_DIRETAMENTE_DECLARACAO_EXCEDEU_LIMITE = "darf_nao_gerado_doacao_diretamente_dec_excedeu_limite";
	public static final String DARF_NAO_GERADO_DOACAO_DIRETAMENTE_DECLARACAO_INFORMACOES_INCOMPLETAS = "darf_nao_gerado_doacao_diretamente_dec_informacoes_incompletas";
	
	//Doações e Patrocínios	 
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_1_COM_PRONAS_PRONON 		= "doacao_popup_excede_limite_deducao_texto_parte1_com_pronas_pronon";
	/**
	 * The text for an exceeded deduction limit is split into many keys: two variants of part 1,
	 * told apart by com_ or sem_ before pronas_pronon, then parts 2, 3_1, 3_2, 3_2_1, 3_3, 3_4,
	 * 3_5 and 4. Each piece is a separate entry, and the part numbering appears in the value, as
	 * in parte3_2_1.
	 */
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_1_SEM_PRONAS_PRONON 		= "doacao_popup_excede_limite_deducao_texto_parte1_sem_pronas_pronon";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_2 						= "doacao_popup_excede_limite_deducao_texto_parte2";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_3_1 						= "doacao_popup_excede_limite_deducao_texto_parte3_1";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_3_2 						= "doacao_popup_excede_limite_deducao_texto_parte3_2";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_3_2_1 					= "doacao_popup_excede_limite_deducao_texto_parte3_2_1";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_3_3 						= "doacao_popup_excede_limite_deducao_texto_parte3_3";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_3_4 						= "doacao_popup_excede_limite_deducao_texto_parte3_4";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_3_5 						= "doacao_popup_excede_limite_deducao_texto_parte3_5";
	public static final String DOACAO_POPUP_EXCEDE_LIMITE_DEDUCAO_TEXTO_PARTE_4 						= "doacao_popup_excede_limite_deducao_texto_parte4";
	//ECA IDOSO POPUP LIMITE DE DOACAO	
	public static final String DOACOES_ECA_POPUP_EXCEDE_LIMITE_DOACAO 									= "doacoes_eca_popup_excede_limite_doacao";
	/**
	 * The ECA and IDOSO keys come in popup and pendencia pairs, four keys in all, each ending in
	 * excede_limite_doacao. DOACOES_TOTAL_DOACAO_EXCEDIDO is a separate key for the total.
	 */
	public static final String DOACOES_IDOSO_POPUP_EXCEDE_LIMITE_DOACAO 								= "doacoes_idoso_popup_excede_limite_doacao";
	//MENSAGENS DE ERRO Pendencia
	public static final String DOACOES_ECA_PENDENCIA_EXCEDE_LIMITE_DOACAO 							= "doacoes_eca_pendencia_excede_limite_doacao";
	public static final String DOACOES_IDOSO_PENDENCIA_EXCEDE_LIMITE_DOACAO 							= "doacoes_idoso_pendencia_excede_limite_doacao";
	public static final String DOACOES_TOTAL_DOACAO_EXCEDIDO											= "doacoes_total_doacao_excedido";
	//OBSERVAÇÕES
	public static final String DOACOES_OBS_DESPORTO 													= "doacoes_obs_desporto";
		
	//Fim Doações e Patrocínios
	//FIM Registros HINT e mensagens 
	
	//Informações Bancarias	
	public static final String CALCULO_IMPOSTO_DV_CONTA_CORRENTE_INVALIDO  = "calculo_imposto_dv_conta_corrente_invalido";
	/**
	 * The three DV keys cover conta corrente, poupança and pagamento separately, each value
	 * beginning calculo_imposto_dv_.
	 */
	public static final String CALCULO_IMPOSTO_DV_CONTA_POUPANCA_INVALIDO  = "calculo_imposto_dv_conta_poupanca_invalido";
	public static final String CALCULO_IMPOSTO_DV_CONTA_PAGAMENTO_INVALIDO  = "calculo_imposto_dv_conta_pagamento_invalido";
	//Fim Informações Bancarias
	
	/** Beta */
	public static final String MSG_BETA = "msg_beta";
	/** Confirmação digitos repetidos */
	public static final String MSG_CONFIRMACAO_DIGITOS_INTEIROS_REPETIDOS = "msg_confirmacao_digitos_inteiros_repetidos";
	
	/* Digito Conta Banco */
	public static final String MSG_INFORMACAO_CONTA_CAIXA_CREDITO = "msg_informacao_conta_caixa_credito";
	/**
	 * These information keys are split by account kind in their names, and some end in _bem. Two
	 * of them carry a segment in their values that their names omit, so the quoted value is what
	 * identifies each entry.
	 */
	public static final String MSG_INFORMACAO_CONTA_CAIXA_DEBITO  = "msg_informacao_conta_caixa_debito";
	public static final String MSG_INFORMACAO_CONTA_CAIXA_BEM     = "msg_informacao_conta_caixa_bem";
	public static final String MSG_INFORMACAO_CONTA_BRB           = "msg_informacao_conta_caixa_brb";
	public static final String MSG_INFORMACAO_CONTA_BRB_BEM       = "msg_informacao_conta_caixa_brb_bem";
	public static final String MSG_INFORMACAO_CONTA_HSBC          = "msg_informacao_conta_hsbc";
	public static final String MSG_INFORMACAO_CONTA_BB            = "msg_informacao_conta_bb";
	/**
	 * MSG_INFORMACAO_DIGITOS_CONTA and its _BEM variant are not tied to any one account kind in
	 * their names, and each is a separate entry.
	 */
	public static final String MSG_INFORMACAO_DIGITOS_CONTA       = "msg_informacao_digitos_conta";
	public static final String MSG_INFORMACAO_DIGITOS_CONTA_BEM   = "msg_informacao_digitos_conta_bem";
	/* Fim Digito Conta Banco */

	//Fichas
	public static final String NATUREZA_ESPOLIO_SEM_FICHA_ESPOLIO = "natureza_espolio_sem_ficha_espolio";
	
	/*Mensagens e validações doacao*/
	public static final String DOACAO_POPUP_INFORMATIVO_COD_40 = "doacao_popup_informativo_cod_40";
	/**
	 * DOACAO_POPUP_INFORMATIVO_COD_40 and _COD_44 embed the code number in both name and value, so
	 * each code has a key of its own.
	 */
	public static final String DOACAO_POPUP_INFORMATIVO_COD_44 = "doacao_popup_informativo_cod_44";
	public static final String DOACAO_POPUP_INFORMATIVO_EXCEDEU_ECA = "doacao_popup_informativo_excedeu_eca";
	/*Mensagens e validações doacao*/
      
	//Ficha - Rendimentos tributáveis de pessoa física - Controle de Rendimento recebido
	public static final String CPF_PROCURADOR_INVALIDO = "cpf_procurador_invalido";
	/**
	 * CPF_PROCURADOR_INVALIDO is a different key from SAIDA_CPF_PROCURADOR_INVALIDO in the saída
	 * group; the two values differ by the saida_ prefix.
	 */
	public static final String NIT_PIS_PASEP_INVALIDO = "nit_pis_pasep_invalido";
	//Ficha - Rendimentos tributáveis de pessoa física - Controle de Rendimento recebido
	
	//Rendimentos tributáveis exclusivamente da fonte
	public static final String RENDIMENTOS_TRIBUTACAO_EXCLUSIVA_NOME_FONTE_PAGADORA_AUSENTE = "rendtribexcl_nome_fonte_pagadora_ausente";
	/**
	 * These rendtribexcl_ keys share their value prefix with
	 * REND_TRIB_EXCLUSIVA_OUTROS_DEPENDENTES, though that constant's name starts differently and
	 * it is declared elsewhere.
	 */
	public static final String RENDIMENTOS_TRIBUTACAO_EXCLUSIVA_DESCRICAO_RENDIMENTO_AUSENTE = "rendtribexcl_descricao_rendimento_ausente";
	public static final String RENDIMENTOS_TRIBUTACAO_EXCLUSIVA_BENEFICIARIO_NAO_DEPENDENTE = "rendtribexcl_beneficiario_nao_dependente";
	//Rendimentos tributáveis exclusivamente da fonte
	
	//Modulo CSDP
	public static final String CSDP_NAO_GERADA_INFORMACOES_INCOMPLETAS = "csdp_nao_gerada_informacoes_incompletas";
	/**
	 * The three CSDP_NAO_GERADA_ keys and IMPRIMIR_CSDP_SEM_INFO start their values with csdp_.
	 * The last one drops the imprimir word, as IMPRIMIR_DARF_SEM_INFO does.
	 */
	public static final String CSDP_NAO_GERADA_DATA_NAO_RESIDENTE = "csdp_nao_gerada_data_nao_residente";
	public static final String CSDP_NAO_GERADA_DEC_NAO_SAIDA = "csdp_nao_gerada_dec_nao_saida";
	public static final String IMPRIMIR_CSDP_SEM_INFO = "csdp_sem_info";
	//Fim Modulo CSDP
	public static final String DATA_INVALIDA = "data_invalida";
	/**
	 * The date keys split one date check into separate messages for day, leap-year day, month and
	 * year, plus three year-range keys. DATA_ANO_1900 keeps the year as digits in its value.
	 */
	public static final String DATA_DIA_INVALIDO = "data_dia_invalido";
	public static final String DATA_DIA_BISSEXTO = "data_dia_bissexto";
	public static final String DATA_MES_INVALIDO = "data_mes_invalido";
	public static final String DATA_ANO_INVALIDO = "data_ano_invalido";
	public static final String DATA_ANO_1900 = "data_ano_1900";
	public static final String DATA_ANO_POSTERIOR_ANO_CALENDARIO = "data_ano_posterior_ano_calendario";
	public static final String DATA_ANO_ANTERIOR_A_LIMITE = "data_ano_anterior_a_limite";
	
	/**
	 * CAMPO_INVALIDO and ACAO_CANCELAR_ACAO_ATUAL have no group comment, and their values repeat
	 * their names in lower case.
	 */
	public static final String CAMPO_INVALIDO = "campo_invalido";
	public static final String ACAO_CANCELAR_ACAO_ATUAL = "acao_cancelar_acao_atual";
	
	//Tratamento Óbito GCAP
	public static final String GCAP_DATA_ALIENACAO_POSTERIOR_ANTERIOR = "gcap_dt_alienacao_posterior_anterior";	
	/**
	 * GCAP_DATA_ALIENACAO_POSTERIOR_ANTERIOR abbreviates data to dt in its value. The two TCM keys
	 * differ only by the _com_saida ending.
	 */
	public static final String GCAP_TCM_SEM_DECLARACAO_ESPOLIO = "gcap_tcm_sem_declaracao_espolio";	
	public static final String GCAP_TCM_SEM_DECLARACAO_ESPOLIO_COM_SAIDA = "gcap_tcm_sem_declaracao_espolio_com_saida";
	
	public static final String IMPRESSAO_FICHAS_NAO_SELECIONADAS = "impressao_fichas_nao_selecionadas";
	
	/**
	 * INFORME_REND_DESISTIR and INFORME_PLANO_SAUDE_DESISTIR start their values with importar_,
	 * which their names do not show. INFORME_RESOLVER_PENDENCIAS keeps informe_ first.
	 */
	public static final String INFORME_RESOLVER_PENDENCIAS = "informe_resolver_pendencias";
	public static final String INFORME_REND_DESISTIR = "importar_informe_rendimentos_desistir";
	public static final String INFORME_PLANO_SAUDE_DESISTIR = "importar_informe_plano_saude_desistir";
	
	/**
	 * ARQUIVO_SALVO_SUCESSO is a general saved-file key, separate from GRAVAR_SUCESSO in the
	 * gravação group.
	 */
	public static final String ARQUIVO_SALVO_SUCESSO = "arquivo_salvo_sucesso";
	
	// Rendimentos duplicados.
	public static final String CONFIRMAR_IMPORTACAO_RENDIMENTOS_DUPLICADOS = "ConfirmarImportacaoRendimentosDuplicados";
	
	// INICIO alterações que pertencem ao login GOV.BR
	/** SS = SUCESSO */
	public static final String NUVEM_INFO_INICIAR_LOGIN_GOV             = "info_iniciar_login_gov";
	/**
	 * Every key from here to NUVEM_ERRO_SERVICO_INDISPONIVEL uses a dotted value starting with
	 * nuvem. NUVEM_INFO_INICIAR_LOGIN_GOV just above keeps the snake case form
	 * info_iniciar_login_gov, with no nuvem segment.
	 */
	public static final String NUVEM_INFO_PALAVRA_CHAVE_CRIADA          = "nuvem.info.palavra_chave.criada";
	public static final String NUVEM_INFO_DECLARACAO_SALVA              = "nuvem.info.declaracao.salva";
	/**
	 * In these dotted values, words within one part are joined by underscores, as in
	 * palavra_chave, while dots separate the parts. NUVEM_ERRO_SALVAR_DATA_NASCIMENTO_VAZIA uses
	 * dataNascimento, in camel case, inside its dotted value.
	 */
	public static final String NUVEM_INFO_COMPLEMENTO_SALVAR_CRIAR      = "nuvem.info.complemento.salvar.criar";  
	public static final String NUVEM_INFO_DECLARACAO_RECUPERADA         = "nuvem.info.declaracao.recuperada";
	public static final String NUVEM_INFO_JA_EXISTE_DECLARACAO			= "nuvem.info.ja.existe.declaracao";

	/** ER = ERRO   */
	public static final String NUVEM_ERRO_PALAVRA_CHAVE_DIFERENTE_CONFIRMACAO = "nuvem.erro.palavra_chave.diferente.confirmacao";
	/**
	 * The error keys start with nuvem.erro. and the info keys with nuvem.info., so an info key and
	 * an error key about the same subject never share a value.
	 */
	public static final String NUVEM_ERRO_PALAVRA_CHAVE_INVALIDA              = "nuvem.erro.palavra_chave.invalida";
	public static final String NUVEM_ERRO_RESPOSTA_INVALIDA                   = "nuvem.erro.resposta.invalida";
	public static final String NUVEM_ERRO_NAO_CONECTADO                       = "nuvem.erro.nao_conectado";
	public static final String NUVEM_ERRO_CAPTCHA_NAO_PREENCHIDO              = "nuvem.erro.captcha.nao.preenchido";
	/**
	 * Each key here continues nuvem.erro.salvar. with a segment naming the cause: a declaration
	 * kind such as saida or espolio, an empty field, invalid fichas, or an exceeded limit.
	 */
	public static final String NUVEM_ERRO_SALVAR_SAIDA                        = "nuvem.erro.salvar.saida";
	public static final String NUVEM_ERRO_SALVAR_ESPOLIO                      = "nuvem.erro.salvar.espolio";
	public static final String NUVEM_ERRO_SALVAR_RETIFICADORA_VAZIA           = "nuvem.erro.salvar.retificadora.vazia";
	public static final String NUVEM_ERRO_SALVAR_DATA_NASCIMENTO_VAZIA        = "nuvem.erro.salvar.dataNascimento.vazia";
	public static final String NUVEM_ERRO_SALVAR_FICHAS_INVALIDAS             = "nuvem.erro.salvar.fichas_invalidas";
	/**
	 * The ficha_invalida keys add one more dotted segment naming the ficha.
	 * NUVEM_ERRO_SALVAR_FICHAS_INVALIDAS above uses the plural fichas_invalidas as its last
	 * segment and is a different key.
	 */
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_ENDERECO_EXTERIOR = "nuvem.erro.salvar.ficha_invalida.endereco_exterior";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_REND_ISENTOS_LUCRO_ALIENACAO = "nuvem.erro.salvar.ficha_invalida.rend_isentos_lucro_alienacao";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_RRA           = "nuvem.erro.salvar.ficha_invalida.rra";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_DOACOES_ELEITORAIS = "nuvem.erro.salvar.ficha_invalida.docacoes.eleitorais";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_REND_EXIG_SUSP = "nuvem.erro.salvar.ficha_invalida.rend_exig_susp";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_EXTERIOR      = "nuvem.erro.salvar.ficha_invalida.exterior";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_IMPOSTO_PAGO_EXTERIOR = "nuvem.erro.salvar.ficha_invalida.imposto_pago_exterior";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_DOACOES       = "nuvem.erro.salvar.ficha_invalida.doacoes";
	public static final String NUVEM_ERRO_SALVAR_FICHA_INVALIDA_ANEXOS        = "nuvem.erro.salvar.ficha_invalida.anexos";
	/**
	 * The four limite_excedido keys cover dependentes, alimentandos, rendimentos and pagamentos,
	 * each under its own final segment.
	 */
	public static final String NUVEM_ERRO_SALVAR_LIMITE_EXCEDIDO_DEPENDENTES  = "nuvem.erro.salvar.limite_excedido.dependentes";
	public static final String NUVEM_ERRO_SALVAR_LIMITE_EXCEDIDO_ALIMENTANDOS = "nuvem.erro.salvar.limite_excedido.alimentandos";
	public static final String NUVEM_ERRO_SALVAR_LIMITE_EXCEDIDO_RENDIMENTOS  = "nuvem.erro.salvar.limite_excedido.rendimentos";
	public static final String NUVEM_ERRO_SALVAR_LIMITE_EXCEDIDO_PAGAMENTOS   = "nuvem.erro.salvar.limite_excedido.pagamentos";
	/**
	 * The compactar and descompactar keys sit outside the nuvem.erro.salvar. branch, directly
	 * under nuvem.erro.
	 */
	public static final String NUVEM_ERRO_COMPACTAR_DECLARACAO                = "nuvem.erro.compactar.declaracao";
	public static final String NUVEM_ERRO_DESCOMPACTAR_DECLARACAO             = "nuvem.erro.descompactar.declaracao";

	/**
	 * The remaining error keys cover creating the palavra-chave, saving and recovering online, and
	 * the inesperado, sem internet and servico indisponivel cases, each directly under nuvem.erro.
	 */
	public static final String NUVEM_ERRO_CRIAR_PALAVRA_CHAVE                 = "nuvem.erro.criar.palavra_chave";
	public static final String NUVEM_ERRO_SALVAR_ONLINE                       = "nuvem.erro.salvar.online";     
	public static final String NUVEM_ERRO_RECUPERAR_ONLINE                    = "nuvem.erro.recuperar.online";
	public static final String NUVEM_ERRO_INESPERADO                          = "nuvem.erro.inesperado";
	public static final String NUVEM_ERRO_SEM_INTERNET                        = "nuvem.erro.sem.internet";
	public static final String NUVEM_ERRO_SERVICO_INDISPONIVEL                = "nuvem.erro.servico_indisponivel";
		 
	// FIM alterações que pertencem ao login GOV.BR	
		
	// -----------------------------------------------------------------
	// INICIO alterações que são sobre FAVORITOS 
	
	/** INFORMATIVOS/ MNEMONICOS  */
	public static final String FAVORITOS_FICHA_ADICIONADA                     = "favoritos.ficha.adicionada"; 
	/**
	 * The two favoritos keys use dotted values like the nuvem keys but start with favoritos.
	 * instead, ending in adicionada or removida.
	 */
	public static final String FAVORITOS_FICHA_REMOVIDA                       = "favoritos.ficha.removida";
		
	// FIM alterações que são sobre FAVORITOS 
	// -----------------------------------------------------------------
	
	public static final String CONFIRMACAO_SUBSTITUICAO_OCUPACAO_PRINCIPAL  = "confirmacao_substituicao_ocupacao_principal";

	/**
	 * CONFIRMA_VALOR_BENS_MES and INFO_VALOR_RECEBIDO_ANOS_ANTERIORES use different CamelCase
	 * forms: ConfirmaValorBensMes starts with a capital, infoValorRecebidoAnosAnteriores with a
	 * small letter.
	 */
	public static final String CONFIRMA_VALOR_BENS_MES 						= "ConfirmaValorBensMes";
	
	public static final String INFO_VALOR_RECEBIDO_ANOS_ANTERIORES 			= "infoValorRecebidoAnosAnteriores";
	
	/* Transmissão */
	public static final String INFO_DECLARACAO_TRANSMITIDA 					= "info.declaracao.transmitida";
	/**
	 * INFO_DECLARACAO_TRANSMITIDA above uses a dotted value.
	 * CONFIRMA_TRANSMITIDA_PARA_PREENCHIMENTO drops the confirma word from its value, while
	 * CONFIRMAR_TRANSMISSAO keeps it.
	 */
	public static final String CONFIRMA_TRANSMITIDA_PARA_PREENCHIMENTO 		= "transmitida_para_preenchimento";
    public static final String CONFIRMAR_TRANSMISSAO						= "confirmar_transmissao";
	
    /**
     * MSG_VALOR_ACESSIVEL and MSG_13_SALARIO_ACESSIVEL end in acessivel like the other accessible
     * keys, but no plain partner for either is declared in this interface.
     */
    public static final String MSG_VALOR_ACESSIVEL 							= "msg_valor_acessivel";
    
    public static final String MSG_13_SALARIO_ACESSIVEL 					= "msg_13_salario_acessivel";
    
    /**
     * INFORMACOES_BANCARIAS_IAP and _IAR differ only in their last letter, in both name and value,
     * so a one-character slip selects the other text.
     */
    public static final String INFORMACOES_BANCARIAS_IAP = "informacoes_bancarias_iap";
	public static final String INFORMACOES_BANCARIAS_IAR = "informacoes_bancarias_iar";
}
